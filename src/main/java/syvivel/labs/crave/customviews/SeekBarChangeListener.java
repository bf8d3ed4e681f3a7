/*
 * Seek bar callbacks that turn one user drag into one onSeekTo call. Starting a touch sets
 * seeking, each user move records pendingProgress, and releasing the bar sends that value and
 * resets it to -1.
 */
package syvivel.labs.crave.customviews;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final VideoControlsView controls;

    SeekBarChangeListener(VideoControlsView controls) {
        super();
        this.controls = controls;
        
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only user changes on a bar with a positive max are recorded, so progress set through
        // updateProgress never causes a seek.
        if(fromUser && ((VideoControlsView) controls).seekBar.getMax() > 0)
            controls.pendingProgress = progress;
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
        controls.seeking = true;
        if(controls.listener != null)
        	controls.listener.onSeekStarted();
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // A pendingProgress of -1 means no drag position was recorded, so a tap without movement
        // sends no seek and seeking is left set.
        if(controls.seeking && controls.listener != null && controls.pendingProgress > -1)
        {
        	controls.seeking = false;
        	controls.listener.onSeekTo(controls.pendingProgress);
        	controls.pendingProgress = -1;
        }
        // onSeekStopped is sent on every release, whether or not a seek was sent.
        if(controls.listener != null)
            controls.listener.onSeekStopped();
    }
}
