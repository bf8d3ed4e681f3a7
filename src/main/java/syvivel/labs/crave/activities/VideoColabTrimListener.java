/*
 * Applies trimmer range changes for one clip to the range bar, the trimmer player and the
 * activity's range display. All other trimmer events are ignored.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.colab.ColabClip;
import syvivel.labs.crave.videotrimmer.VideoTrimmerView;

class VideoColabTrimListener implements VideoTrimmerView.TrimmerListener {
    final VideoColabActivity activity;
    final ColabClip segment;

    VideoColabTrimListener(VideoColabActivity activity, ColabClip segment) {
        this.activity = activity;
        this.segment = segment;
    }

    @Override
    public void onRangeChanged(double start, double end) {
        // The maximum range is set to the clip's clamped duration before the range itself, so the
        // bar has its bound before receiving start and end. updateRange is then called with false,
        // as in the range listener.
        activity.trimmingRangeBar.setMaxRange(segment.getClampedDuration());
        activity.trimmingRangeBar.setRange(start, end);
        activity.trimmerPlayer.setRange(start, end);
        activity.updateRange(start, end, false);
    }

    @Override
    public void onSeek(double offset) {

    }

    @Override
    public void onPositionChanged(double pts) {

    }

    @Override
    public void onUpdateBegin() {

    }

    @Override
    public void onTrimStart() {
    }

    @Override
    public void onTouchDown() {

    }

    @Override
    public void onTouchUp() {

    }
}
