/*
 * Response listener for ChatPresenter requests whose outcome is ignored: onError and onSuccess
 * both do nothing, so failures pass silently.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class EmptyCallback implements ResponseListener {
    final ChatPresenter owner;
    EmptyCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
    }

    @Override
    public void onSuccess(JSONObject response) {

    }
}
