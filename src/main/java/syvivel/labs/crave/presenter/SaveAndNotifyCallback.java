/*
 * Completes a block-user request for ChatPresenter. A reply that passes ApiResponse's error check
 * adds the key to UserBlocklist and reports onUserBlocked with the key, name and flag. An API
 * error or a transport error reports onBlockFailed instead.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.UserBlocklist;

class SaveAndNotifyCallback implements ResponseListener {

    final String key;
    final String name;
    final boolean flag;
    final ChatPresenter owner;
    SaveAndNotifyCallback(ChatPresenter owner, String key, String name, boolean flag) {
        this.owner = owner;
        this.key = key;
        this.name = name;
        this.flag = flag;
    }

    @Override
    public void onError(Exception e) {
        if (owner.view != null) {
            owner.view.onBlockFailed();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiResponse success = new ApiResponse(response);
        if (!success.hasError()) {
            // The blocklist update does not depend on the view, so it still happens after the view
            // has been cleared.
            UserBlocklist.getInstance().add(key);
            if (owner.view != null) {
                owner.view.onUserBlocked(key, name, flag);
            }
        }
        else {
            if (owner.view != null) {
                owner.view.onBlockFailed();
            }
        }
    }
}
