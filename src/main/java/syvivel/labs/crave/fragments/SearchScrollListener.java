/*
 * Scroll listener for the search list: each scroll event requests the next page, but only while
 * the fragment is visible; visible-range changes are ignored.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.StreamRecyclerView;

class SearchScrollListener implements StreamRecyclerView.StreamRecyclerViewListener {
	final ContentSearchFragment fragment;

	SearchScrollListener(ContentSearchFragment fragment) { this.fragment = fragment; }

	@Override
	public void onVisibleRangeChanged(int startPosition, int endPosition) {

	}

	@Override
	public void onScrolled() {
		if (fragment.isVisibleToUser()) {
			fragment.requestContent();
		}
	}
}
