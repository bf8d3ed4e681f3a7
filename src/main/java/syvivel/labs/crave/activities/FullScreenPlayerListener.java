package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.VideoControlsView;

class FullScreenPlayerListener implements VideoControlsView.ControlsListener {

   FullScreenPlayerListener(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayPressed() {
    }

    @Override
    public void onPausePressed() {
    }

    @Override
    public void onFullScreenPressed() {
    }

    @Override
    public void onSeek(int position) {
        if (activity.streamPlayer != null) {
            activity.streamPlayer.seekTo(position);
        }
    }


    final FullScreenPlayerActivity activity;
}
