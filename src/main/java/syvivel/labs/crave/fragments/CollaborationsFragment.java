/*
 * Lists the streams for one content id by pairing the shared stream list UI with a
 * ChannelPresenter.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;

import java.util.ArrayList;

import syvivel.labs.crave.presenter.ChannelPresenter;
import syvivel.labs.crave.presenter.StreamPresenter;

public class CollaborationsFragment extends StreamFragment {
    @Override
    protected StreamPresenter createPresenter() {
        // Reads the id stored by newInstance, so the fragment must be built through that factory.
        String contentId = getArguments().getString("content_id");
        return new ChannelPresenter(this, contentId);
    }

    public static CollaborationsFragment newInstance(String mediaId) {
        final CollaborationsFragment fragment = new CollaborationsFragment();
        final Bundle args = new Bundle();
        args.putString("content_id", mediaId);
        // Seeds an empty item list and a null page alongside the id.
        args.putStringArrayList("items", new ArrayList<String>());
        args.putString("page", null);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isVisibleToUser() {
        return true;
    }

    @Override
    protected String getLogsTag() {
        return "VideooCollaborationsFragment";
    }
}
