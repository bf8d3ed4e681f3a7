/*
 * Forwards a pull-to-refresh gesture on a stream fragment to its reloadStream, which clears the
 * list and restarts the presenter.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class StreamSwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final StreamFragment fragment;

    StreamSwipeRefreshListener(StreamFragment streamFragment) {
        this.fragment = streamFragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadStream();
    }
}
