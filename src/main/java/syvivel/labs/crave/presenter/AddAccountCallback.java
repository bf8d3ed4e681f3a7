/*
 * Receives the auth-URL reply started by addPlatformAccount and tells the presenter's view how it
 * went. A transport failure shows a load failure for the title. An error payload shows the code
 * from platformNameResId, and success passes the title and auth URL to showLinked.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.GetAuthUrlResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class AddAccountCallback implements ResponseListener {

    final AccountManagementPresenter presenter;
    final String label;
    final String network;

    AddAccountCallback(AccountManagementPresenter accountManagementPresenter, String title, String platform) {
        presenter = accountManagementPresenter;
        label = title;
        network = platform;
    }

    @Override
    public void onError(Exception e) {
        presenter.listener.showLoadFailed(label);
    }

    @Override
    public void onSuccess(JSONObject json) {
        GetAuthUrlResponse response = new GetAuthUrlResponse(json);
        if (!response.hasError()) {
            presenter.listener.showLinked(label, response.getAuthUrl());
        } else {
            presenter.listener.showErrorCode(presenter.platformNameResId(network));
        }
    }
}
