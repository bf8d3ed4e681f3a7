/*
 * Handles the profile request sent after a purchase is consumed or a restore finishes verifying.
 * On success it stores the returned profile as the current user's and saves it, then finishes the
 * restore or tells the view that prices are loaded. Failures end a restore with failRestore or
 * show error 24.
 */
package syvivel.labs.crave.iap;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.network.response.ProfileResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class VerifyPurchaseCallback implements ResponseListener {

    final IapPresenter presenter;

    VerifyPurchaseCallback(IapPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        // processing stays true on failure, so purchaseProduct keeps ignoring taps.
        presenter.processing = true;
        if (presenter.restoring) {
            presenter.failRestore();
        } else {
            presenter.view.showError(24);
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        ProfileResponse rsp = new ProfileResponse(response);
        if (!rsp.hasError()) {
            // Within this callback, only a successful response clears processing, which allows
            // purchases again.
            presenter.processing = false;
            UserProfile profile = rsp.getProfile();
            CraveApplication.getCurrentUser().setProfile(profile);
            CraveApplication.saveUser(CraveApplication.getCurrentUser());

            if (presenter.restoring) {
                presenter.finishRestore();
            } else {
                presenter.view.showPricesLoaded();
            }
        } else {
            presenter.processing = true;
            if (presenter.restoring) {
                presenter.failRestore();
            } else {
                presenter.view.showError(24);
            }
        }
    }
}
