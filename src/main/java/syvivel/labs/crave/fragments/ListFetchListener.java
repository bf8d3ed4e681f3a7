/*
 * Forwards the list's request for more rows to the activity fragment's stream loader.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.StreamListView;

class ListFetchListener implements StreamListView.FetchMoreListener {
    final ActivityStreamFragment owner;

    ListFetchListener(ActivityStreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFetchMore() {
        owner.fetchStream();
    }
}
