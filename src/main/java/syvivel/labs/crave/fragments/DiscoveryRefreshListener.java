/*
 * Restarts discovery paging on pull-to-refresh by resetting the cursor, clearing the list and
 * requesting the first page.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class DiscoveryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final UserDiscoveryFragment fragment;

    DiscoveryRefreshListener(UserDiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            // A null cursor makes loadPage start again from page "1".
            fragment.nextPage = null;
            fragment.adapter.clear();
            fragment.loadPage();
        } else {
            // A load is already running, so the spinner is stopped and no second request is made.
            fragment.refreshLayout.setRefreshing(false);
        }

    }
}
