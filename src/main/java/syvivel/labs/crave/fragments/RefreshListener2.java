/*
 * Pull-to-refresh for a users list. It drops the page cursor and the current items, then fetches
 * again from the first page.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    final UsersListFragment fragment;

    RefreshListener2(UsersListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.page = null;
        fragment.items.clear();
        fragment.fetchPage();
    }
}
