/*
 * Chat screen reusing LiveChatFragment with its own layout and no collapse button. newInstance
 * passes the content id under the ContentId key and retains the instance, so the fragment object
 * survives activity recreation such as rotation.
 */
package syvivel.labs.crave.fragments.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

public class ChatFragment extends LiveChatFragment {

	public static ChatFragment newInstance(String contentId) {
		Bundle args = new Bundle();
		args.putString("ContentId", contentId);

		ChatFragment fragment = new ChatFragment();
		fragment.setArguments(args);
		fragment.setRetainInstance(true);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_app_chat, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		collapseButton.setVisibility(View.GONE);
	}
}
