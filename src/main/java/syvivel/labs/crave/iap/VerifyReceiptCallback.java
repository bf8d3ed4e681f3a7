/*
 * Handles the server's check of a new purchase's receipt for one product id. An accepted receipt
 * leads to consuming that product, whose listener callback then syncs the profile. A network
 * failure or an error response shows error 22.
 */
package syvivel.labs.crave.iap;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.Logger2;

class VerifyReceiptCallback implements ResponseListener {

    final IapPresenter presenter;
    final String productId;

    VerifyReceiptCallback(IapPresenter presenter, String productId) {
        this.presenter = presenter;
        this.productId = productId;
    }

    @Override
    public void onError(Exception e) {
        Logger2.log("IAPPresenter", "onError: " + e.toString());
        presenter.processing = true;
        presenter.view.showError(22);
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger2.log("IAPPresenter", "onComplete: " + response);
        ApiResponse rsp = new ApiResponse(response);
        if (!rsp.hasError()) {
            // Uses the manager's listener-based consume, so success flows to
            // PresenterListener.onConsumed rather than to a callback.
            presenter.manager.consumeProduct(productId);
        } else {
            presenter.processing = true;
            presenter.view.showError(22);
        }
    }
}
