/*
 * Relays touches and range edits from one trimmer view to the trimming activity. Starting an
 * update turns off scrolling and selects this trimmer, and lifting the finger turns scrolling back
 * on. Position and seek events move playback. Range changes update the range bar, player, selected
 * view size, presenter and activity.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.videotrimmer.TrimmerConfig;
import syvivel.labs.crave.videotrimmer.TrimmerContainerView;
import syvivel.labs.crave.videotrimmer.VideoTrimmerView;

class TrimmerViewListener implements VideoTrimmerView.TrimmerListener {
    final VideoTrimmingActivity activity;
    final TrimmerContainerView thumb;
    final TrimmerConfig range;

    TrimmerViewListener(VideoTrimmingActivity activity, TrimmerContainerView thumb, TrimmerConfig range) {
        this.activity = activity;
        this.thumb = thumb;
        this.range = range;
    }

    @Override
    public void onTrimStart() {}

    @Override
    public void onTouchDown() {}

    @Override
    public void onUpdateBegin() {
        // Scrolling stays off until onTouchUp, so the drag does not also scroll the container.
        activity.scrollView.setScrollingEnabled(false);
        activity.selectTrimmer((Integer) thumb.getTag());
    }

    @Override
    public void onTouchUp() {
        activity.scrollView.setScrollingEnabled(true);
    }

    @Override
    public void onPositionChanged(double msec) {
        activity.seekTo(msec);
    }

    @Override
    public void onSeek(double msec) {
        activity.seekTo(msec);
    }

    @Override
    public void onRangeChanged(double min, double max) {
        // The range bar's maximum comes from the config's getStart value before the new range is
        // applied to it.
        activity.rangeBar.setMaxRange(range.getStart());
        activity.rangeBar.setRange(min, max);
        activity.trimmerPlayer.setRange(min, max);
        // The size is the span of the range; e.g. min 2.0 and max 5.0 give 3.0.
        activity.selectedView.setMaxSize(max - min);
        // The trim is recorded in the presenter under the config entity's account id.
        activity.trimPresenter.setTrimming(range.getEntity().getAccountId(), min, max);
        activity.updateRange(min, max);
    }
}
