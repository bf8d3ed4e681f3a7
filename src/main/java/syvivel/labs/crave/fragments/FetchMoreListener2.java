/*
 * Forwards the list's request for more rows to the users fragment, which loads its next page.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.StreamListView;

class FetchMoreListener2 implements StreamListView.FetchMoreListener {
    final UsersListFragment fragment;

    FetchMoreListener2(UsersListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFetchMore() {
        fragment.fetchPage();
    }
}
