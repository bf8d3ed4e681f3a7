/*
 * Hides the player controls when run, but only while the stream is playing; when playback is
 * paused they stay visible.
 */
package syvivel.labs.crave.activities;

class HideControlsRunnable implements Runnable {

   HideControlsRunnable(FullScreenPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.streamPlayer.isPlaying()) {
            activity.hideControls();
        }
    }

    final FullScreenPlayerActivity activity;
}
