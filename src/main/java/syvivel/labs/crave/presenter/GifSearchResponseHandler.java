/*
 * Applies one GIF search reply to its GifSearchPresenter, but only while it is still that
 * presenter's pending handler, so replies to superseded requests change nothing.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ItemListResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class GifSearchResponseHandler implements ResponseListener {

    final GifSearchPresenter presenter;

    GifSearchResponseHandler(GifSearchPresenter p) {
        presenter = p;
    }

    @Override
    public void onError(Exception e) {
        if (presenter.pending != this) return;
        // Clearing loading lets the next loadMore go out; the null list tells the view that the
        // request failed.
        presenter.loading = false;
        if (presenter.listener != null) {
            presenter.listener.showFollowers(null);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (presenter.pending != this) return;
        presenter.loading = false;
        ItemListResponse response = new ItemListResponse(json);
        if (!response.hasError()) {
            // The message becomes the next page token, and an empty one ends paging.
            presenter.page = response.getMessage();
            if (presenter.listener != null) {
                presenter.listener.showFollowers(response.getItems());
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.showFollowers(null);
            }
        }
    }
}
