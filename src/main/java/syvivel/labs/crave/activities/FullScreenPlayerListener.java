/*
 * Forwards only seek requests from the controls view to the player. The play/pause, seek start and
 * seek stop callbacks do nothing here.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.VideoControlsView;

class FullScreenPlayerListener implements VideoControlsView.VideoControlsListener {

   FullScreenPlayerListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayPauseClicked() {
    }

    @Override
    public void onSeekStarted() {
    }

    @Override
    public void onSeekStopped() {
    }

    @Override
    public void onSeekTo(int position) {
        // Seek requests are ignored until streamPlayer exists.
        if (activity.streamPlayer != null) {
            activity.streamPlayer.seekTo(position);
        }
    }


    final FullScreenPlayerActivity activity;
}
