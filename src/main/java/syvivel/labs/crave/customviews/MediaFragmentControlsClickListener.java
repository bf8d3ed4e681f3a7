/*
 * Calls onChatClicked on the controls view's chat button listener, which is read at click time, so
 * clicks made before a listener is set do nothing.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class MediaFragmentControlsClickListener implements View.OnClickListener {

	final MediaFragmentControlsView view;

	MediaFragmentControlsClickListener(MediaFragmentControlsView
			aMediaFragmentControlsView) {
		this.view = aMediaFragmentControlsView;
	}

	@Override
	public void onClick(View widget) {
		if (view.chatButtonListener != null) {
			view.chatButtonListener.onChatClicked();
		}
	}
}
