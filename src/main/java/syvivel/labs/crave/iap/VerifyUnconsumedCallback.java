/*
 * Handles the server check of one purchase taken from the unconsumed queue and keeps the rest of
 * the queue for the next step. An accepted receipt consumes the product with a ConsumeAdapter,
 * which continues with the remaining items. A failure ends a restore with failRestore or shows
 * error 22, and the remaining items are left unprocessed.
 */
package syvivel.labs.crave.iap;

import android.util.Log;

import java.util.LinkedList;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.Logger2;

class VerifyUnconsumedCallback implements ResponseListener {

    final IapPresenter presenter;
    final OwnedPurchase purchase;
    /**
     * A raw LinkedList shared with the presenter, which pops one item from it on each step.
     */
    final LinkedList remaining;

    VerifyUnconsumedCallback(IapPresenter presenter,
            OwnedPurchase purchase,
            LinkedList remaining) {
        this.presenter = presenter;
        this.purchase = purchase;
        this.remaining = remaining;
    }

    @Override
    public void onError(Exception e) {
        Log.e("IAPPresenter", "verifyUnConsumedProducts onError: ", e);
        if (presenter.restoring) {
            presenter.failRestore();
        } else {
            presenter.view.showError(22);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {

        Logger2.log("IAPPresenter", "verifyUnConsumedProducts onComplete: " + response);

        ApiResponse rsp = new ApiResponse(response);
        if (!rsp.hasError()) {
            presenter.manager.consumeProductWithCallback(purchase.getProductId(), new ConsumeAdapter(this));

        } else {
            // Wraps the server error's message in an Exception so that Log.e records it.
            Log.e("IAPPresenter", "verifyUnConsumedProducts onError: ",
                    new Exception(rsp.getError().getMessage()));

            if (presenter.restoring) {
                presenter.failRestore();
            } else {
                presenter.view.showError(22);
            }
        }
    }
}
