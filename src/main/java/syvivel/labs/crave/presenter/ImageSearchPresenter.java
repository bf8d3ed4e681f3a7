/*
 * Drives image search for a FollowingView in the same shape as the GIF search. search resets
 * paging and stores the query, and loadMore and loadTrending each send one request at a time,
 * guarded by loading. Handlers in this package update page, loading and pending, and only the
 * handler held in pending applies its result. Trending pages by the same token, and a picked image
 * is handed to a writer task that can be cancelled.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import syvivel.labs.crave.entities.MediaFile;
import syvivel.labs.crave.gif.JpegWriter;
import syvivel.labs.crave.gif.RecentItemStore;
import syvivel.labs.crave.network.requests.ImageSearchRequest;
import syvivel.labs.crave.network.requests.ImageTrendingRequest;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.view.FollowingView;

public class ImageSearchPresenter extends BasePresenter {

    private String query = "";
    /**
     * Empty before any search, which the trending handler reads as the first trending page.
     */
    String page = "";
    boolean loading;
    ResponseListener pending;

    private JpegWriter searchTask;

    /**
     * Interface for View.
     */
    FollowingView listener;
    Context context;

    public ImageSearchPresenter(Context context, FollowingView view) {
        listener = view;
        this.context = context;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Resetting page and loading lets a new search start at once; any older reply is ignored
     * because pending no longer matches it.
     */
    public void search(String text) {
        page = "1";
        loading = false;
        saveQuery(text);
        query = text;
        loadMore();
    }

    public void loadMore() {
        if (!loading && !TextUtils.isEmpty(page)) {
            Log.d("ImageSearchPresenter", "load more images, page-" + page);
            loading = true;
            pending = new ImageSearchResponseHandler(this);
            sendRequest(ImageSearchRequest.create(query, page), pending);
        }
    }

    /**
     * Shares loading with loadMore, so it is skipped while a search request is in flight. It sends
     * the current page token.
     */
    public void loadTrending() {
        if (!loading) {
            Log.d("ImageSearchPresenter", "load more images, page-" + page);
            loading = true;
            pending = new TrendingImagesResponseHandler(this);
            sendRequest(ImageTrendingRequest.create(page), pending);
        }
    }

    public void saveQuery(String query) {
        RecentItemStore store = new RecentItemStore("img_queries");
        store.addItem(query);
    }

    public void loadSavedOrTrending() {
        RecentItemStore store = new RecentItemStore("img_queries");
        List<String> savedQueries = store.getItems();

        if (savedQueries != null && !savedQueries.isEmpty()) {
            if (listener != null) {
                listener.showIds(savedQueries);
            }
        } else {
            loadTrending();
        }
    }

    public void startSearchTask(MediaFile link) {
        // Only the last task is kept, so cancelSearch stops just that one.
        searchTask = new JpegWriter(context, link.getLink(), new ImageSearchListener(this));
        searchTask.start();
    }

    public void cancelSearch() {
        if (searchTask != null) {
            searchTask.cancel();
        }
    }
}
