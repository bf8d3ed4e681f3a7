/*
 * Applies a fan feed filter chosen in the filter overlay. Each choice is pushed to the fan tab,
 * shown in the fan tab title, written to preferences under fan_filter, and then the overlay is
 * closed. The three filter values are "all", "following" and "memberlikes".
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.StreamFiltersView;

class FanFilterClickListener implements StreamFiltersView.FilterClickListener {
    final StreamPagerFragment fragment;

    FanFilterClickListener(StreamPagerFragment pagerFragment) {
        this.fragment = pagerFragment;
    }

    @Override
    public void onAllClicked() {
        // Guarded because the fanTab field can be unset; the title and the saved preference are
        // updated either way.
        if (fragment.fanTab != null) {
            fragment.fanTab.setFilter("all");
        }
        fragment.updateFanTitles("all");
        fragment.saveFanFilter("all");
        fragment.hideFilters();
    }

    @Override
    public void onFollowingClicked() {
        if (fragment.fanTab != null) {
            fragment.fanTab.setFilter("following");
        }
        fragment.updateFanTitles("following");
        fragment.saveFanFilter("following");
        fragment.hideFilters();
    }

    @Override
    public void onArtistClicked() {
        if (fragment.fanTab != null) {
            fragment.fanTab.setFilter("memberlikes");
        }
        fragment.updateFanTitles("memberlikes");
        fragment.saveFanFilter("memberlikes");
        fragment.hideFilters();
    }

    @Override
    public void onLikesClicked() {
        // Likes sets no filter value here, so it only closes the overlay.
        fragment.hideFilters();
    }
}
