/*
 * Play/pause tap handler: it notifies the listener first, then flips the controls' playing flag
 * and redraws the icon, so the icon changes even when no listener is set.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoControlsView controls;

    PlayPauseClickListener(VideoControlsView controls) {
        super();
        this.controls = controls;
        
    }

    public void onClick(View view) {
        if (controls.listener != null) {
        	controls.listener.onPlayPauseClicked();
        }
        controls.playing = !controls.playing;
        controls.updatePlayIcon();
    }
}
