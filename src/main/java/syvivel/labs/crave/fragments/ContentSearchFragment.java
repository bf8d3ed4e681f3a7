/*
 * Search results screen: onCreateView inflates the layout, creates a SearchPresenter2 bound to
 * this view, and wires pull-to-refresh and scroll listeners that reload or page the results.
 * onSearch clears the list and cursor, shows a loading header with the query, then asks the
 * presenter for the next page. The presenter calls back into showQuery, showResultCount and
 * showSuggestions, which switch the loading header, the no-result layout and the adapter's loading
 * state. When results exist, the adapter gets a header that SearchHeaderFactory builds from the
 * presenter's total and query.
 */
package syvivel.labs.crave.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.adapters.HeaderGifAdapter;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.StreamRecyclerView;
import syvivel.labs.crave.entities.Extras;
import syvivel.labs.crave.presenter.SearchPresenter2;
import syvivel.labs.crave.view.SearchView;

public class ContentSearchFragment extends BaseStreamFragment implements SearchView {
	private View rootView;
	private StreamRecyclerView recyclerView;
	/**
	 * Package-visible so SearchHeaderFactory can read the total and query for the results header.
	 */
	SearchPresenter2 searchController;
	private HeaderGifAdapter adapter3;
	private ErrorLayout errorLayout;
	private SwipeRefreshLayout refreshLayout;
	private RelativeLayout loadingHeader;
	private TextView headerText;
	private RelativeLayout noResultLayout;
	/**
	 * Holds the view last inflated by SearchHeaderFactory.
	 */
	View resultsHeader;

	public static ContentSearchFragment newInstance() {
		ContentSearchFragment fragment = new ContentSearchFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_content_search, null);

		searchController = new SearchPresenter2(this);
		refreshLayout = ((SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout));
		recyclerView = ((StreamRecyclerView) rootView.findViewById(R.id.recyclerView));
		errorLayout = ((ErrorLayout) rootView.findViewById(R.id.errorLayout));
		loadingHeader = ((RelativeLayout) rootView.findViewById(R.id.loading_header));
		noResultLayout = ((RelativeLayout) rootView.findViewById(R.id.no_result_layout));
		headerText = (TextView) loadingHeader.findViewById(R.id.searchHeaderText);
		adapter3 = new HeaderGifAdapter(getContext(), this, this);

		refreshLayout.setColorSchemeColors(Color.BLUE, Color.RED, Color.GREEN);
		refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));
		recyclerView.setStreamRecyclerViewListener(new SearchScrollListener(this));
		recyclerView.setAdapter(adapter3);

		// If the fragment is not yet visible, loading is deferred through markPending instead of
		// fetching immediately.
		if (isVisibleToUser()) {
			loadContent();
		} else {
			markPending();
		}

		return rootView;
	}

	@Override
	protected void loadContent() {
		requestContent();
	}

	final void requestContent() {
		searchController.loadNext();
	}

	@Override
	public void onSearch(String query) {
		// Empty or null queries, or a fragment not attached to its activity, only clear the
		// current results.
		if (!TextUtils.isEmpty(query) && isAdded()) {
			searchController.setQuery(query);
			hideResults();
			showSearchHeader(query);

			searchController.loadNext();
		} else {
			hideResults();
		}
	}

	@Override
	public int getCount() {
		// Returns zero before onCreateView has created the adapter.
		return adapter3 != null ? adapter3.getItemCount() : 0;
	}

	private void setupAdapterListeners() {
		adapter3.setShowHeader(true);
		adapter3.setHeaderFactory(new SearchHeaderFactory(this));
	}

	private void showSearchHeader(String query) {
		setNoResultVisible(false);
		String msg = String.format(getString(R.string.search_loading_header), query);
		headerText.setText(msg);
		loadingHeader.setVisibility(View.VISIBLE);
	}

	private void setNoResultVisible(boolean toVisible) {
		if (toVisible) {
			noResultLayout.setVisibility(View.VISIBLE);
		} else {
			noResultLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNativeAdClicked(Extras extras) {
	}

	private void hideResults() {
		setNoResultVisible(false);
		loadingHeader.setVisibility(View.GONE);

		if (adapter3 != null) {
			adapter3.removeHeader();
			// Clears the presenter's cursor along with the adapter items, so the paging state
			// matches the empty list.
			searchController.setCursor(null);
			adapter3.clear();
		}
	}

	@Override
	protected HeaderGifAdapter getAdapter() {
		return adapter3;
	}

	@Override
	protected void reloadStream() {
		adapter3.clear();
		searchController.refresh();
	}

	@Override
	protected String getLogsTag() {
		return "ContentSearchFragment";
	}

	@Override
	public void showQuery(String query) {
		// Shows the adapter's loading state only when items are already listed, so an empty list
		// keeps the separate loading header instead.
		if (adapter3 != null && adapter3.getItemCount() > 0) {
			adapter3.setLoading(true);
		}
	}

	@Override
	public void showResultCount(int resultCount) {
		loadingHeader.setVisibility(View.GONE);
		setNoResultVisible(false);
	}

	@Override
	public void showSuggestions(List<String> items) {
		loadingHeader.setVisibility(View.GONE);

		adapter3.setLoading(false);
		adapter3.addItems(items);
		refreshLayout.setRefreshing(false);


		// getItemCount covers everything in the adapter, not just this batch, so an empty later
		// page leaves earlier results showing.
		if (adapter3.getItemCount() > 0) {
			setNoResultVisible(false);

			// Applied again on each non-empty batch; the header text is built when the adapter
			// asks the factory for a holder.
			setupAdapterListeners();
		} else {
			setNoResultVisible(true);
		}
	}
}
