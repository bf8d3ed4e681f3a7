/*
 * Toggles the trimmer player between playing and paused when clicked. Despite its name, it does
 * not touch the audio.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoColabMuteToggleListener implements View.OnClickListener {
    final VideoColabActivity activity;

    VideoColabMuteToggleListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The button state is set from the negated playing flag before the toggle, so it shows the
        // state that follows. For example, while playing it receives false, and then pause is
        // called.
        activity.setPlayButtonState(!activity.trimmerPlayer.isPlaying());
        if (activity.trimmerPlayer.isPlaying()) {
            activity.trimmerPlayer.pause();
        } else {
            activity.trimmerPlayer.play();
        }
    }
}
