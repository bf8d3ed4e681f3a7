/*
 * Passes range-bar pin changes for one collaboration slot on to the adapter, the trimmer player
 * and the activity's range display.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.VideoRangeBarView;

class VideoColabRangeListener implements VideoRangeBarView.RangeListener {
    final VideoColabActivity activity;
    final int index;

    VideoColabRangeListener(VideoColabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onRangeSelected() {
    }

    @Override
    public void onRangeChanged(double leftPinValue, double rightPinValue) {
        // Each target is updated only if present. The adapter stores the range for the slot index
        // captured at construction, and updateRange is called with false. Range selection events
        // are ignored.
        if (activity.adapter != null) {
            activity.adapter.setSegmentRange(index, leftPinValue, rightPinValue);
        }

        if (activity.trimmerPlayer != null) {
            activity.trimmerPlayer.setRange(leftPinValue, rightPinValue);
        }

        activity.updateRange(leftPinValue, rightPinValue, false);
    }
}
