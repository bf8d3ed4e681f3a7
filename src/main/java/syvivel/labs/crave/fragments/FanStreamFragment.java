/*
 * Stream fragment named "fan" that lists suggestions from a SearchPresenter scoped by a filter
 * string. onCreate reads the filter from saved state or from the arguments, createPresenter hands
 * it to the presenter, and setFilter changes it later. showSuggestions appends results, stops the
 * refresh spinner and, when the list is empty, shows a message chosen by filter; the "following"
 * message opens search when clicked. Saved state holds the presenter's cursor, its query and the
 * presenter itself.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.view.View;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.activities.SearchActivity;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.presenter.SearchPresenter;
import syvivel.labs.crave.presenter.StreamPresenter;
import syvivel.labs.crave.view.SearchView;

public class FanStreamFragment extends StreamFragment
    implements SearchView {

    private final String presenterKey = "presenter";
    private final String fanPageKey = "fan_page";

    /**
     * Must be non-null by the time showSuggestions gets an empty list, because equals is called on
     * it.
     */
    private String filter;

    @Override
    protected String getStreamName() {
        return "fan";
    }

    private SearchPresenter presenter2;

    public FanStreamFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Saved state takes priority over the arguments, so a filter changed through
            // setFilter, saved as the presenter's query, survives recreation.
            filter = savedInstanceState.getString("filter");
        } else {
            filter = getArguments().getString("filter");
        }
    }

    @Override
    protected void reloadStream() {
        // The adapter is cleared before refreshing so the fresh results don't land after the old
        // ones.
        adapter.clear();
        presenter2.refresh();
    }

    @Override
    protected StreamPresenter createPresenter() {
        // onCreate must have set filter before this runs; the presenter also gets the context and
        // this fragment as its view.
        presenter2 = new SearchPresenter(this, filter);
        presenter2.initStream(getContext(), this);
        return presenter2;
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        adapter.setLoading(false);
        adapter.addItems(suggestions);
        refreshLayout.setRefreshing(false);
        // The count is taken after the new items are added, so items already in the list keep the
        // error layout hidden.
        if (adapter.getItemCount() > 0) {
            errorLayout.setVisibility(View.GONE);
        } else {
            if (filter.equals("memberlikes")) {
                errorLayout.setTitle("");
                errorLayout.setDescription(R.string.fan_stream_no_likes);
                errorLayout.setVisibility(View.VISIBLE);
            } else if (filter.equals("following")) {
                errorLayout.setTitle("");
                errorLayout.setDescription(R.string.fan_stream_no_following);
                errorLayout.setVisibility(View.VISIBLE);
                // Only the empty "following" state gets a click handler, which opens search.
                errorLayout.setOnClickListener(new SearchLauncherListener(this));
            } else {
                errorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by SearchLauncherListener; starts SearchActivity from the intent built by
     * createIntent.
     */
    final void openSearch() {
        startActivity(SearchActivity.createIntent(context,
                3, 1));
    }

    @Override
    protected List<String> restoreItems() {
        // Restored items come from EntityCache's second list.
        return EntityCache.getSecondList();
    }

    /**
     * presenter2 must already exist; the query, list and adapter are updated first, then a refresh
     * loads results for the new filter.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        presenter2.setQuery(filter);
        adapter.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        presenter2.refresh();
    }

    public static FanStreamFragment newInstance(String streamTitle,
            int streamIconOn, int streamIconOff, String filter) {
        FanStreamFragment stream = new FanStreamFragment();
        Bundle args = new Bundle();
        args.putString("stream_title", streamTitle);
        args.putInt("stream_icon_on", streamIconOn);
        args.putInt("stream_icon_off", streamIconOff);
        args.putInt("stream_id", 86);
        args.putString("filter", filter);
        args.putStringArrayList("items", new ArrayList<String>());
        stream.setArguments(args);
        return stream;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The value saved under "filter" is the presenter's current query, which onCreate reads
        // back.
        outState.putString(fanPageKey, presenter2.getCursor());
        outState.putString("filter", presenter2.getQuery());
        // The presenter itself is saved as a Serializable.
        outState.putSerializable(presenterKey, presenter2);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getLogsTag() {
        return "FanStreamFragment";
    }
}
