/*
 * Asks the discovery fragment to load its next page when the list requests more items.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.StreamListView;

class DiscoveryFetchMoreListener implements StreamListView.FetchMoreListener {

    final UserDiscoveryFragment fragment;

    DiscoveryFetchMoreListener(UserDiscoveryFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    @Override
    public void onFetchMore() {
        // Off-screen fragments ignore the request, so a hidden page never pages in more users.
        if (fragment.isVisibleToUser()) {
            fragment.loadPage();
        }
    }
}
