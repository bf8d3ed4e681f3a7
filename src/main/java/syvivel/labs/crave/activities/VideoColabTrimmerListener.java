/*
 * Follows trimmer playback for one clip. It updates the position text and range-bar marker, and on
 * preparation shows the video length, applies the clip's stored range and starts playback.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.videotrimmer.TrimmerPlayer;

class VideoColabTrimmerListener implements TrimmerPlayer.PlaybackListener {
    final VideoColabActivity activity;
    final ColabClip segment;

    VideoColabTrimmerListener(VideoColabActivity activity, ColabClip segment) {
        this.activity = activity;
        this.segment = segment;
    }

    @Override
    public void onPositionChanged(double timeMills) {
        // Positions below 0 or beyond the video length are dropped entirely, so not even the text
        // changes.
        if (timeMills < 0 || timeMills > activity.trimmingRangeBar.getVideoLength()) {
            return;
        }

        // Update the position text
        activity.positionText.setText(activity.colabPresenter.formatTime((int)timeMills));

        // The marker is clamped to the player's start and end, while the text shows the raw time.
        // For example, with start 2000, end 8000 and a time of 9000, the text reads 9000 and the
        // marker sits at 8000.
        if (timeMills < activity.trimmerPlayer.getStart()) {
            double offset = activity.trimmerPlayer.getStart();
            activity.trimmingRangeBar.setCurrentPosition(offset);
        } else if (timeMills > activity.trimmerPlayer.getEnd()) {
            double end = activity.trimmerPlayer.getEnd();
            activity.trimmingRangeBar.setCurrentPosition(end);
        } else {
            activity.trimmingRangeBar.setCurrentPosition(timeMills);
        }
    }

    @Override
    public void onPrepared() {
        activity.lengthText.setText(activity.colabPresenter.formatTime((int)activity.trimmingRangeBar.getVideoLength()));
        // Unlike range edits, this call passes true. Playback starts only after the range is
        // applied.
        activity.updateRange(segment.getStart(), segment.getEnd(), true);
        activity.trimmerPlayer.play();
    }
}
