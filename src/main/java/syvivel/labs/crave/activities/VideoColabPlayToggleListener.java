/*
 * Toggles playback of the assembled collaboration player, and does nothing until the player
 * exists.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoColabPlayToggleListener implements View.OnClickListener {
    final VideoColabActivity activity;

    VideoColabPlayToggleListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.colabPlayer != null) {
            // The paused flag is passed as the new button state before the toggle. A paused player
            // therefore gets true and is resumed, while a playing one gets false and is paused.
            activity.setPlayButtonState(activity.colabPlayer.isPaused());
            if (activity.colabPlayer.isPaused()) {
                activity.colabPlayer.resume();
            } else {
                activity.colabPlayer.pause();
            }
        }
    }
}
