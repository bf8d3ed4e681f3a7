/*
 * Passes each tap from the gesture callback straight to the fragment's onKeyboardChanged.
 */
package syvivel.labs.crave.fragments.chat;

class ChatSendCallbackListener implements LiveChatFragment.GestureTapListener.TapCallback {
    final LiveChatFragment fragment;

    ChatSendCallbackListener(LiveChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public void onTap() {
        fragment.onKeyboardChanged();
    }
}
