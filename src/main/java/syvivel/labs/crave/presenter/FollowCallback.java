/*
 * On a successful response, removes the user key from the shared UserBlocklist, then reports
 * onUserUnblocked with the key and value. Errors are ignored, so the blocklist stays as it was.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.UserBlocklist;

class FollowCallback implements ResponseListener {
    final String key;
    final String value;
    final ChatPresenter owner;
    FollowCallback(ChatPresenter owner, String key, String value) {

        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(JSONObject response) {
        UserBlocklist.getInstance().remove(key);
        if (owner.view != null) {
            owner.view.onUserUnblocked(key, value);
        }
    }
}
