/*
 * Reacts to a URL by reading its query parameters. A crave_error value shows the empty state. An
 * account_id either loads that account's linked accounts through AccountLinkCallback or reports
 * that restoring finished.
 */
package syvivel.labs.crave.presenter;

import android.text.TextUtils;

import com.squareup.okhttp.HttpUrl;

import syvivel.labs.crave.network.requests.GetSocialAccountsRequest;
import syvivel.labs.crave.view.LikesView;

public class AccountLinkPresenter extends BasePresenter {

    LikesView view;

    public AccountLinkPresenter(LikesView view) {
        this.view = view;
    }

    public boolean handleUrl(String url) {

        boolean isHandled = false;
        HttpUrl parsedUrl = HttpUrl.parse(url);
        // not an http(s) url, nothing to handle
        if (parsedUrl == null) {
            return false;
        }

        String accountId = parsedUrl.queryParameter("account_id");
        String accountsLink = parsedUrl.queryParameter("is_multi");

        String error = parsedUrl.queryParameter("crave_error");

        if(!TextUtils.isEmpty(error)) {
            view.showEmpty();
        } else if (!TextUtils.isEmpty(accountId)) {
            isHandled = true;
            // Only the exact value "1" loads accounts; a missing or different is_multi takes the
            // restore-complete branch.
            if("1".equals(accountsLink)) {
                loadAccount(accountId);
            } else {
                view.showRestoreComplete();
            }
        }
        return isHandled;
    }

    private void loadAccount(String accountId) {
        sendRequest(GetSocialAccountsRequest.create(false, false, accountId, null),
                new AccountLinkCallback(this));
    }

}
