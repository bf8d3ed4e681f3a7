/*
 * Follows playback on the single-video trimming screen. It updates the position text, keeps the
 * range-bar marker inside the trimmer's start and end, and applies view sizes once the player is
 * prepared.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.TrimmerPlayer;

class VideoTrimmingPlayerListener implements TrimmerPlayer.PlaybackListener {
    final VideoTrimmingActivity activity;

    VideoTrimmingPlayerListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(double timeMills) {
        // Times outside 0 to the activity's videoLength are ignored, and the text is left
        // unchanged.
        if (timeMills < 0 || timeMills > activity.videoLength) {
            return;
        }

        // Update the position text
        activity.positionText.setText(activity.trimPresenter.formatTime((int)timeMills));

        // The marker is clamped to the trimmed range. For example, with start 1000 and a time of
        // 400, the text shows 400 and the marker stays at 1000.
        if (timeMills < activity.trimmerPlayer.getStart()) {
            double offset = activity.trimmerPlayer.getStart();
            activity.rangeBar.setCurrentPosition(offset);
        } else if (timeMills > activity.trimmerPlayer.getEnd()) {
            double end = activity.trimmerPlayer.getEnd();
            activity.rangeBar.setCurrentPosition(end);
        } else {
            activity.rangeBar.setCurrentPosition(timeMills);
        }
    }

    @Override
    public void onPrepared() {
        activity.applySizes(activity.trimmerViews);
    }
}
