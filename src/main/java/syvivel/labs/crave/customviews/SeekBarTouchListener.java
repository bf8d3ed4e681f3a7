/*
 * Touch handler that refreshes the elapsed-time text from the seek bar's millisecond progress on
 * each touch event. Example: 75000 shows 75 seconds. Returning false lets the seek bar handle the
 * touch as usual.
 */
package syvivel.labs.crave.customviews;

import android.view.MotionEvent;
import android.view.View;

import syvivel.labs.crave.gif.Helpers;

class SeekBarTouchListener implements View.OnTouchListener {
    final VideoControlsView controls;

    SeekBarTouchListener(VideoControlsView controls) {
        super();
        this.controls = controls;
        
    }

    public boolean onTouch(View view, MotionEvent event) {
        controls.progressText.setText(Helpers.formatMinutesSeconds(((VideoControlsView) controls).seekBar.getProgress() / 1000));
        return false;
    }
}
