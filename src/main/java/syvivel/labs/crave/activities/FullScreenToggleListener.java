/*
 * Click listener that toggles playback through the player activity's togglePlayPause.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class FullScreenToggleListener implements View.OnClickListener {

    FullScreenToggleListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        activity.togglePlayPause();
    }

    final FullScreenPlayerActivity activity;
}
