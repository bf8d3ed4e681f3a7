/*
 * Reacts to edits of the chat message by calling setVisible with whether the presenter considers
 * the new text non-empty.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.View;

import syvivel.labs.crave.gif.TextChangeAdapter;

class ChatTextWatcher extends TextChangeAdapter {
    final LiveChatFragment fragment;

    ChatTextWatcher(LiveChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onTextChanged(String text) {
        // While the attachment layout is visible, text changes leave that visibility unchanged.
        if (fragment.uploadAttachmentsLayout.getVisibility() != View.VISIBLE) {
            fragment.setVisible(!fragment.presenter.isMessageEmpty(text));
        }
    }
}
