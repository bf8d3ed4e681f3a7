/*
 * Passes the controls view's chat button clicks on to the fragment's onChatButtonClicked.
 */
package syvivel.labs.crave.fragments.chat;

import syvivel.labs.crave.customviews.MediaFragmentControlsView;

class PlayerChatButtonListener implements MediaFragmentControlsView.ChatButtonListener {
    final PlayerControlsFragment fragment;

    PlayerChatButtonListener(PlayerControlsFragment controlsFragment) {
        fragment = controlsFragment;
    }

    @Override
    public void onChatClicked() {
        fragment.onChatButtonClicked();
    }
}
