/*
 * Drives GIF search for a FollowersView. search resets paging and records the query, and loadMore
 * sends one page request at a time. The response handlers in this package write back into the
 * package-visible page, loading and pending fields. Only the handler held in pending applies its
 * result, so older replies are dropped. With no saved queries, trending GIFs are fetched instead,
 * and a chosen GIF is downloaded through a downloader that can be cancelled.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;

import syvivel.labs.crave.entities.SearchResultGif;
import syvivel.labs.crave.gif.RecentItemStore;
import syvivel.labs.crave.gif.StreamFileDownloader;
import syvivel.labs.crave.network.requests.GifSearchRequest;
import syvivel.labs.crave.network.requests.GifTrendingRequest;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.view.FollowersView;

public class GifSearchPresenter extends BasePresenter {

    private String query = "";
    /**
     * Next page token. The search handler replaces it with the server message, and an empty value
     * stops loadMore from sending more.
     */
    String page = "";
    boolean loading;
    ResponseListener pending;

    private StreamFileDownloader searchTask;

    /**
     * Interface for View.
     */
    FollowersView listener;
    Context context;

    public GifSearchPresenter(Context context, FollowersView view) {
        listener = view;
        this.context = context;
    }

    /**
     * Page "1" and loading false are set before loadMore so a new search always starts, even while
     * an older request is in flight; that older reply then sees a different pending handler and is
     * ignored.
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
            Log.d("GifSearchPresenter", "load more images, page-" + page);
            loading = true;
            pending = new GifSearchResponseHandler(this);
            sendRequest(GifSearchRequest.create(query, page), pending);
        }
    }

    /**
     * Does not set loading, so a loadMore during a trending request is not blocked.
     */
    private void loadTrending() {
        pending = new TrendingGifsResponseHandler(this);
        sendRequest(GifTrendingRequest.create(), pending);
    }

    public void saveQuery(String query) {
        RecentItemStore store = new RecentItemStore("gif_queries");
        store.addItem(query);
    }

    public void loadSavedOrTrending() {
        RecentItemStore store = new RecentItemStore("gif_queries");
        List<String> savedQueries = store.getItems();

        if (savedQueries != null && !savedQueries.isEmpty()) {
            if (listener != null) {
                listener.showIds(savedQueries);
            }
        } else {
            loadTrending();
        }
    }

    public void downloadGif(SearchResultGif.ImageInfo imageInfo) {
        // Only the latest downloader is kept, so cancelSearch reaches just that one.
        searchTask = new StreamFileDownloader(context, imageInfo.getUrl(), new GifSearchListener(this));
        searchTask.start();
    }

    public void cancelSearch() {
        if (searchTask != null) {
            searchTask.cancel();
        }
    }
}
