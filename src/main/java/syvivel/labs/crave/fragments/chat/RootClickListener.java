/*
 * Handles taps on the chat's root view by hiding the keyboard, then notifying the fragment's
 * optional listener so the host can react.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final LiveChatFragment fragment;

    RootClickListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.hideKeyboard();
        if (fragment.listener != null) {
            fragment.listener.onRootClicked();
        }
    }
}
