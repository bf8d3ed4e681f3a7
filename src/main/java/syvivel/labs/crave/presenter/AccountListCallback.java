/*
 * Handles the reply to the social-accounts request sent by
 * AccountManagementPresenter.loadAccounts. A failed request or an error payload shows error code
 * 11 on the presenter's view. Otherwise the parsed accounts go to buildAccountList.
 */
package syvivel.labs.crave.presenter;

import android.text.TextUtils;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SocialAccountsResponse;

class AccountListCallback implements ResponseListener {

    final AccountManagementPresenter presenter;
    final String accountId;

    AccountListCallback(AccountManagementPresenter accountManagementPresenter, String id) {
        presenter = accountManagementPresenter;
        accountId = id;
    }

    @Override
    public void onError(Exception e) {
        presenter.listener.showErrorCode(11);
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Only a request made without an account id rebuilds the list; a reply for a specific
        // account id is dropped without any view update.
        if (TextUtils.isEmpty(accountId)) {
            SocialAccountsResponse response = new SocialAccountsResponse(json);
            if (response.hasError()) {
                presenter.listener.showErrorCode(11);
            } else {
                presenter.buildAccountList(response.getAccounts());
            }
        }
    }
}
