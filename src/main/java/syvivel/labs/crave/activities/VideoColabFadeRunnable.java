/*
 * Fades the editor's play button out to full transparency over 1000 ms. It is skipped while the
 * button is null.
 */
package syvivel.labs.crave.activities;

class VideoColabFadeRunnable implements Runnable {
    final VideoColabActivity activity;

    VideoColabFadeRunnable(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.playButton != null) {
            activity.playButton.animate().alpha(0.0f).setDuration(1000);
        }
    }
}
