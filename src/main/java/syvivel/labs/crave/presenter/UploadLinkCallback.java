/*
 * Handles the reply to a link upload. A successful response is parsed into a LinkEntity and shown
 * as a preview card. In every outcome, the loading cards shown by uploadLink are hidden again.
 */
package syvivel.labs.crave.presenter;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.entities.content.LinkEntity;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class UploadLinkCallback implements ResponseListener {

    final UploadLinkPresenter presenter;

    UploadLinkCallback(UploadLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        // On failure the view also refreshes, which the success path does not do.
        Log.e("UploadLinkActivity", "Error: ", e);
        if(presenter.view != null) {
            presenter.view.setCardsVisible(false);
            presenter.view.refresh();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        ApiResponse response = new ApiResponse(json);
        // An API error gives no preview; the cards are still hidden below.
        if (!response.hasError()) {
            JSONObject data = response.getResponse();
            LinkEntity linkEntity = new LinkEntity();
            linkEntity.parse2(data);
            presenter.showLinkPreview(linkEntity);
        }
        if(presenter.view != null) {
            presenter.view.setCardsVisible(false);
        }
    }
}
