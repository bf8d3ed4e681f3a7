/*
 * Handles the reply to the social-accounts lookup started by AccountLinkPresenter: parsed accounts
 * go to the presenter's view, and any failure shows the view's empty state instead.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SocialAccountsResponse;

 class AccountLinkCallback implements ResponseListener {

    final AccountLinkPresenter presenter;

    AccountLinkCallback(AccountLinkPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        presenter.view.showEmpty();
    }

    @Override
    public void onSuccess(JSONObject json) {
        SocialAccountsResponse response = new SocialAccountsResponse(json);
        presenter.view.showLikes(response.getAccounts());
    }
}
