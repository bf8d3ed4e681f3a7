/*
 * Searches users by query, reusing the users list fragment's paging, and keeps a single header row
 * above the list that shows loading, the result count or no results. onSearch stores the query,
 * clears paging and calls fetchPage. parseResponse caches the parsed reply so getResults can read
 * both the count and the users from it. The query is saved with instance state and replayed by
 * onViewCreated.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfileList;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.SearchUserRequest;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.FollowingResponse;

public class UsersSearchFragment extends UsersListFragment {
    private View headerView;
    private String query;
    private FollowingResponse searchResponse;

    public static UsersSearchFragment create() {
        return new UsersSearchFragment();
    }

    @Override
    protected void readArguments() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replays a saved query so a recreated fragment shows its results again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("query")) {
                onSearch(savedInstanceState.getString("query"));
            }
        }
    }

    @Override
    public void onSearch(String query) {
        if (query != null && !"".equals(query) && isAdded()) {
            this.query = query;
            reset();

            showLoadingHeader();
            fetchPage();
        } else {
            reset();
        }
    }

    @Override
    protected void fetchPage() {
        // Drops overlapping calls, such as a fetch-more arriving while a page is in flight.
        if (fetching) {
            return;
        }

        if (!prepareFetch()) {
            return;
        }

        if (query != null && !"".equals(query)) {
            // The footer spinner is shown only for later pages; the first page relies on the
            // loading header.
            if (adapter.getCount() > 0) {
                list.setFetching(true);
            }
            send(buildRequest(), new ListResponseCallback());
        } else {
            // Without a query nothing is sent, and the flag is left cleared so the guard above
            // won't block the next call.
            fetching = false;
        }
    }

    @Override
    protected RequestBuilder buildRequest() {
        // page is null after reset, so a new search starts from the first result page.
        return SearchUserRequest.create(query, page);
    }

    @Override
    protected ApiResponse parseResponse(JSONObject object) {
        // Cached so getResults reads the count and the users from this same reply.
        searchResponse = new FollowingResponse(object);
        return searchResponse;
    }

    @Override
    protected UserProfileList getResults() {
        if (isAdded()) {
            // A positive count replaces the header; for example, 12 hits for ann formats the count
            // template with 12 and ann.
            if (searchResponse.getSearchResultsCount() > 0) {
                showResultsHeader(searchResponse.getSearchResultsCount(), query);
            }

            if (searchResponse != null && searchResponse.getUsers() != null) {
                return searchResponse.getUsers();
            }
        }

        // Null when the fragment is detached or the reply held no user list.
        return null;
    }


    private void showResultsHeader(int count, String query) {
        // Only one header exists at a time, because each show method removes the previous one
        // first.
        if (headerView != null) {
            list.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_results_count, null);
        ((TextView) headerView.findViewById(R.id.searchHeaderText)).setText(String.format(getString(R.string.search_count_header), count, query));
        // Added as a non-selectable list header.
        list.addHeaderView(headerView, null, false);
    }

    private void showLoadingHeader() {
        if (headerView != null) {
            list.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_loading, null);
        ((TextView) headerView.findViewById(R.id.searchHeaderText)).setText(String.format(getString(R.string.search_loading_header), query));
        list.addHeaderView(headerView, null, false);
    }

    private void showNoResultsHeader() {
        if (headerView != null) {
            list.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(context).inflate(R.layout.search_header_no_results, null);
        list.addHeaderView(headerView, null, false);
    }

    @Override
    protected void showEmptyMessage() {
        showNoResultsHeader();
    }

    @Override
    protected void showError() {
        super.showError();
        // An error removes the header without adding another one.
        if (headerView != null) {
            list.removeHeaderView(headerView);
        }
    }

    public void reset() {
        page = null;
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Empty queries are not saved, so restoring never replays an empty search.
        if (!TextUtils.isEmpty(query)) {
            outState.putString("query", query);
        }
    }

    @Override
    protected String getLogsTag() {
        return "UsersSearchFragment";
    }
}
