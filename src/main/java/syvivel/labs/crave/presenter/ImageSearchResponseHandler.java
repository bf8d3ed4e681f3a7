/*
 * Applies one image search reply to its ImageSearchPresenter while it is still the pending
 * handler; replies to replaced requests are dropped without touching state.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.EntityListResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ImageSearchResponseHandler implements ResponseListener {

    final ImageSearchPresenter presenter;

    ImageSearchResponseHandler(ImageSearchPresenter p) {
        presenter = p;
    }

    @Override
    public void onError(Exception e) {
        if (presenter.pending != this) return;
        // Clearing loading lets the next request go out; the null list tells the view that the
        // load failed.
        presenter.loading = false;
        if (presenter.listener != null) {
            presenter.listener.showFollowing(null);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (presenter.pending != this) return;
        presenter.loading = false;
        EntityListResponse response = new EntityListResponse(json);
        if (!response.hasError()) {
            // The reply's message is the next page token, and an empty one makes loadMore stop.
            presenter.page = response.getMessage();
            if (presenter.listener != null) {
                presenter.listener.showFollowing(response.getEntities());
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.showFollowing(null);
            }
        }
    }
}
