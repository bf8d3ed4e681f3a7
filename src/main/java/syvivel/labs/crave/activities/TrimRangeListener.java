/*
 * Keeps the selected trimmer view, the player and the activity in step with the range bar. Each
 * change is pushed to all three, and finishing a selection restarts loading in the selected view.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.VideoRangeBarView;

class TrimRangeListener implements VideoRangeBarView.RangeListener {
    final VideoTrimmingActivity activity;

    TrimRangeListener(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(double minValue, double maxValue) {
        // A span under 0.01 is not applied to the selected view, but the player and the activity
        // still get it; e.g. 1.000 to 1.005 reaches only those two.
        if (activity.selectedView != null && (maxValue - minValue) >= 0.01) {
            activity.selectedView.getTrimmerView().stopLoading();
            activity.selectedView.getTrimmerView().setRange(minValue, maxValue);
        }
        activity.trimmerPlayer.setRange(minValue, maxValue);
        activity.updateRange(minValue, maxValue);
    }

    @Override
    public void onRangeSelected() {
        if (activity.selectedView != null) {
            activity.selectedView.getTrimmerView().startLoading();
        }
    }
}
