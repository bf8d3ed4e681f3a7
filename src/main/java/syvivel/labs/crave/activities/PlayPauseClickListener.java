/*
 * Click handler that toggles the trimming activity's shared trimmerPlayer. It pauses when
 * isPlaying is true and plays otherwise, so one button serves both states.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final VideoTrimmingActivity activity;

    PlayPauseClickListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.trimmerPlayer.isPlaying()) {
            activity.trimmerPlayer.pause();
        } else {
            activity.trimmerPlayer.play();
        }
    }
}
