/*
 * Relays the edit text's keyboard-hidden callback to LiveChatFragment, which slides its media
 * toolbar out if shown, and always returns false.
 */
package syvivel.labs.crave.fragments.chat;

import syvivel.labs.crave.customviews.CustomEditText;

class KeyboardHiddenListener implements CustomEditText.KeyboardHiddenCallback {
    final LiveChatFragment fragment;

    KeyboardHiddenListener(LiveChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyboardHidden() {
        fragment.hideToolbar();
        return false;
    }
}
