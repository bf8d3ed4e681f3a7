/*
 * Swipe-to-refresh handler that restarts the activity stream from scratch.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class ReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ActivityStreamFragment owner;

    ReloadRefreshListener(ActivityStreamFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // The cursor and the items are reset before fetching, so the fetch starts from an empty
        // list with no cursor.
        owner.cursor = null;
        owner.adapter.clear();
        owner.fetchStream();
    }
}
