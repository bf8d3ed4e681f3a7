/*
 * Loads a paged feed for a SearchView. A subclass supplies createRequest, and loadNext sends it
 * with this presenter as listener. handleResponse parses the page, may insert ad placeholder ids,
 * stores the next cursor, caches entities and shows the ids. A short page triggers another load.
 * The autoLoad flag stops requests from overlapping, and a PostBatch tracks posts added through
 * addItem or addItems.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.PostBatch;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.response.MainStreamResponse2;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.view.SearchView;

public abstract class StreamPresenter extends BasePresenter implements ResponseListener {
    /**
     * A null cursor means start from the beginning (set by refresh). An empty cursor means the
     * server reported no further page.
     */
    protected String cursor;
    private int nativeAdStart;
    private int nativeAdInterval;
    /**
     * Ads are inserted into a page only while this flag is true and the ad manager is enabled.
     */
    private boolean loading;
    private PostBatch streamManager;
    private SearchView view;
    /**
     * True while a request is in flight; it blocks further loadNext calls until onSuccess or
     * handleFailure clears it.
     */
    private boolean autoLoad = false;
    private String tag = "BaseStreamPresenter";

    public StreamPresenter(SearchView view) {
        this.view = view;
        nativeAdStart = ServerConfiguration.getInstance().getFeedAdsFirst();
        nativeAdInterval = ServerConfiguration.getInstance().getFeedAdsInterval();
    }

    protected abstract RequestBuilder createRequest();

    protected SearchView getView() {
        return view;
    }

    /**
     * Must run before addItem or addItems, which ignore items while streamManager is null.
     */
    public void initStream(Context context, PostBatch.StreamItemListener listener) {
        streamManager = new PostBatch(context);
        streamManager.setConfig(listener);
    }

    public void addItem(PostBatch.PostRef item) {
        if (streamManager != null && !TextUtils.isEmpty(item.getId())) {
            streamManager.trackContent(item);
        }
    }

    public void addItems(List<PostBatch.PostRef> items) {
        if (streamManager != null && items != null && !items.isEmpty()) {
            streamManager.trackContents(items);
        }
    }

    public void loadNext() {
        RequestBuilder request = createRequest();

        // Stops at the end of the feed (empty cursor) or while a request is already pending. A
        // null cursor is allowed, so refresh restarts paging.
        if (request != null && !"".equals(cursor) && !autoLoad) {
            autoLoad = true;
            view.showQuery(cursor);
            sendRequest(request, this);
        }
    }

    @Override
    public void onError(Exception e) {
        handleFailure();
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Cleared before parsing, so the loadNext call made for a short page can send.
        autoLoad = false;
        handleResponse(response);
    }

    protected void setLoading(boolean trending) {
        this.loading = trending;
    }

    protected void handleResponse(JSONObject response) {
        MainStreamResponse2 apiResponse = new MainStreamResponse2(response);

        if (!apiResponse.hasError()) {
            List<String> streams = apiResponse.getContents().getEntityIds();

            if (CraveApplication.getAdManager().isEnabled() && loading) {
                insertNativeAds(streams);
            }

            cursor = apiResponse.getMessage();

            // A missing next cursor becomes empty, which ends paging in loadNext.
            if (cursor == null) {
                cursor = "";
            }

            EntityCache.putItemsFrom(apiResponse.getContents());
            if (view != null) {
                view.showSuggestions(streams);

                // Pages with fewer than 5 ids pull the next page at once, repeating until a longer
                // page arrives or the cursor is empty.
                if (streams.size() < 5) {
                    loadNext();
                }
            }
        } else {
            handleFailure();
        }
    }

    /**
     * Positions count on from the view's current post count. Example: start 3, interval 5, count 1
     * and 4 ids: at i=2 the count is 3, so an ad goes before the third id. The loop includes i
     * equal to the size, so an ad can land at the end. Insertion runs from the last index back so
     * earlier positions do not shift.
     */
    private void insertNativeAds(List<String> streams) {
        if (streams != null && !streams.isEmpty() && nativeAdStart > 0 && nativeAdInterval > 0) {
            int postCount = view.getCount();

            // Positions are counted on from the posts the view already holds
            List<Integer> indexes = new ArrayList<>();

            for (int i = 0; i <= streams.size(); i++) {
                if (postCount >= nativeAdStart && (postCount - nativeAdStart) % nativeAdInterval == 0) {
                    indexes.add(i);
                }

                postCount++;
            }

            for (int j = indexes.size() - 1; j >= 0; j--) {
                streams.add(indexes.get(j), "id:fb_native_ad");
            }
        }
    }

    public String getCursor() {
        return cursor;
    }

    public void refresh() {
        cursor = null;
        loadNext();
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    /**
     * Shows 1 when the first page failed (no cursor yet) and 2 when a later page failed.
     */
    protected void handleFailure() {
        autoLoad = false;

        if (view != null) {
            if (TextUtils.isEmpty(cursor)) {
                view.showResultCount(1);
            } else {
                view.showResultCount(2);
            }
        }
    }

    public void release() {
        if (streamManager != null) {
            streamManager.stopTrackingAll();
        }
    }
}
