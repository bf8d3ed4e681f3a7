/*
 * Shows the chat fragment's toolbar on every touch of the view it is attached to.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.MotionEvent;
import android.view.View;

class ChatTouchListener implements View.OnTouchListener {
    final LiveChatFragment fragment;

    ChatTouchListener(LiveChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.showToolbar();
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
