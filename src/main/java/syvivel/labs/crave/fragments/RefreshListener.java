/*
 * Swipe-to-refresh handler that reloads the profile fragment's stream when it has enough data to
 * do so.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final UserProfileFragment fragment;

    RefreshListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // With no user name or cached user ids there is nothing to reload, so the spinner is
        // stopped here instead of being left running.
        if (fragment.userName == null || fragment.getCachedUserIds() == null) {
            fragment.refreshLayout.setRefreshing(false);
            return;
        }

        fragment.reloadStream();
    }
}
