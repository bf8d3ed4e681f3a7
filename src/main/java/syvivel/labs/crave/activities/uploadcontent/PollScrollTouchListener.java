/*
 * Touch handler that turns off the poll scroll view's scrolling while a finger is down on the view
 * and turns it back on at release.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.MotionEvent;
import android.view.View;

class PollScrollTouchListener implements View.OnTouchListener {
    final UploadPollActivity activity;

    PollScrollTouchListener(UploadPollActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            activity.scrollView.setScrollingEnabled(false);
        else if (event.getAction() == MotionEvent.ACTION_UP)
            activity.scrollView.setScrollingEnabled(true);
        // Returning false leaves the event to the touched view's own handling.
        return false;
    }
}
