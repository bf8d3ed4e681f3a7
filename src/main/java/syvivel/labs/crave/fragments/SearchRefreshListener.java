/*
 * Pull-to-refresh handler that clears the search results and asks the presenter to refresh through
 * the fragment's reloadStream.
 */
package syvivel.labs.crave.fragments;

import android.support.v4.widget.SwipeRefreshLayout;

class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final ContentSearchFragment fragment;

	SearchRefreshListener(ContentSearchFragment fragment) { this.fragment = fragment; }

	@Override
	public void onRefresh() {
		fragment.reloadStream();
	}
}
