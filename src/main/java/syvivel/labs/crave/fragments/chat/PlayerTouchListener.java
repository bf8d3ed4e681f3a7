/*
 * Feeds every touch on the player to the fragment's gestureDetector.
 */
package syvivel.labs.crave.fragments.chat;

import android.view.MotionEvent;
import android.view.View;

class PlayerTouchListener implements View.OnTouchListener {
    final LiveChatFragment fragment;

    PlayerTouchListener(LiveChatFragment chatFragment) {
        fragment = chatFragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.gestureDetector.onTouchEvent(event);
        // Returning false lets the view still receive the event after the detector has seen it.
        return false;
    }
}
