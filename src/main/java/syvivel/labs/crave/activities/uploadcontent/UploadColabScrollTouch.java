package syvivel.labs.crave.activities.uploadcontent;

import android.view.MotionEvent;
import android.view.View;

class UploadColabScrollTouch implements View.OnTouchListener {

    final UploadVideoColabActivity activity;

    UploadColabScrollTouch(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Disable scrolling of the ScrollView
            activity.scrollView.setScrollingEnabled(false);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Enable scrolling of the ScrollView
            activity.scrollView.setScrollingEnabled(true);
        }
        // return false to allow the touch event to propagate normally
        return false;

    }
}
