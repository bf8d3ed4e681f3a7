/*
 * Base search screen whose onCreate wires the search field, the clear and back buttons, and a
 * two-column staggered results grid. Subclasses override the hooks to supply the title, hint,
 * empty text, paging in loadMore, and the search itself. Editor actions and taps on recent-query
 * entries both end in onSearch. onSearch hides recent queries and dims the controls until
 * enableSearchUi restores them. The scroll listener writes the visibleCount, firstVisiblePosition
 * and totalItemCount fields and calls loadMore near the end of the list.
 */
package syvivel.labs.crave.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.customviews.GridSpacingDecoration;

public class MediaSearchActivity extends CraveActivity {
    protected ViewGroup lastQueriesView;
    protected TextView emptyView;
    protected RecyclerView resultsRecyclerView;
    /**
     * Package-visible, so the click, focus and editor listeners read it and set it directly.
     */
    protected EditText searchEditText;
    protected ImageView poweredByView;
    protected View clearButton;
    protected String currentQuery;
    /**
     * Written by SearchScrollListener on each scroll event and read by it to decide when to page.
     */
    int visibleCount;
    int firstVisiblePosition;
    int totalItemCount;
    private TextView titleView;
    private StaggeredGridLayoutManager gridLayoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_media_search);
        titleView = (TextView) findViewById(R.id.activity_media_search_title);
        searchEditText = (EditText) findViewById(R.id.activity_media_search_search_edittext);
        poweredByView = (ImageView) findViewById(R.id.activity_media_search_image_powered_by_giphy);
        titleView.setText(getTitleText());
        searchEditText.setHint(getSearchHint());
        emptyView = (TextView) findViewById(R.id.empty);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(new ClearClickListener(this));
        // Starts invisible but already has its click listener attached.
        clearButton.setVisibility(View.INVISIBLE);
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        lastQueriesView = (ViewGroup) findViewById(R.id.last_queries);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Focus is requested 200 ms after onCreate, through the field's own message queue.
        searchEditText.postDelayed(new FocusSearchRunnable(this), 200);

        resultsRecyclerView = (RecyclerView) findViewById(R.id.activity_media_search_grid);
        resultsRecyclerView.setOnScrollListener(new SearchScrollListener(this));
        resultsRecyclerView.addItemDecoration(new GridSpacingDecoration(10));
        // With no item animator, a fixed size and a 5000-entry view cache, off-screen result views
        // are kept instead of rebound.
        resultsRecyclerView.setItemAnimator(null);
        resultsRecyclerView.setHasFixedSize(true);
        resultsRecyclerView.setItemViewCacheSize(5000);
        resultsRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Two columns; SearchScrollListener casts the layout manager to
        // StaggeredGridLayoutManager, so it depends on this type.
        gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        resultsRecyclerView.setLayoutManager(gridLayoutManager);
    }

    /**
     * Re-enables both controls after onSearch dimmed them.
     */
    public void enableSearchUi() {
        this.setSearchEnabled(true);
        setClearEnabled(true);
    }

    /**
     * Called by SearchScrollListener near the end of the list; it is empty here, so paging exists
     * only in subclasses that override it.
     */
    protected void loadMore() {

    }

    protected String getTitleText() {
        return "";
    }

    protected String getSearchHint() {
        return "";
    }

    public void showIds(List<String> queries) {
        // The list is rebuilt only while it is hidden, so later calls while it is visible leave
        // the old entries in place; an empty list still makes the area visible, with no entries.
        if (lastQueriesView.getVisibility() != View.VISIBLE) {
            lastQueriesView.setVisibility(View.VISIBLE);
            lastQueriesView.removeAllViews();
            emptyView.setVisibility(View.GONE);
            LayoutInflater inflater = LayoutInflater.from(this);
            for (String query : queries) {
                View v = inflater.inflate(R.layout.latest_queries_item, null);
                TextView textView = (TextView) v.findViewById(R.id.text);
                textView.setText(query);
                // Each entry gets its own listener, which copies its text into the field and
                // searches.
                textView.setOnClickListener(new LastQueryClickListener(this));
                lastQueriesView.addView(v);
            }
        }
    }

    protected void hideLastQueries() {
        if (lastQueriesView.getVisibility() == View.VISIBLE) {
            lastQueriesView.setVisibility(View.GONE);
        }
    }

    /**
     * Overrides that call super get these steps: recent queries hidden, clear disabled, search
     * dimmed, and the empty text set but hidden until setResultsVisible(false).
     */
    protected void onSearch(String query) {
        hideLastQueries();
        setClearEnabled(false);
        setSearchEnabled(false);
        emptyView.setText(getEmptyText());
        emptyView.setVisibility(View.GONE);
    }

    protected String getEmptyText() {
        return "";
    }

    protected void setClearEnabled(boolean enabled) {
        if (enabled) {
            clearButton.setEnabled(true);
            clearButton.setAlpha(1f);
        } else {
            clearButton.setEnabled(false);
            clearButton.setAlpha(0.5f);
        }
    }

    protected void setSearchEnabled(boolean enabled) {
        if (enabled) {
            searchEditText.setEnabled(true);
            searchEditText.setAlpha(1f);
        } else {
            searchEditText.setEnabled(true);
            searchEditText.setAlpha(0.5f);
        }
    }

    /**
     * Results and empty text are mutually exclusive: showing one hides the other.
     */
    protected void setResultsVisible(boolean visible) {
        if (visible) {
            resultsRecyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            resultsRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
