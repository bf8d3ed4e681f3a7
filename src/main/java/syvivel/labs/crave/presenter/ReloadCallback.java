/*
 * Maps a request's outcome onto the chat view's unlike callbacks. Errors call onUnlikeError, and
 * any success calls onUnlikeSuccess without inspecting the body. Nothing happens while the view is
 * null.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class ReloadCallback implements ResponseListener {
    final ChatPresenter owner;
    ReloadCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        if (owner.view != null) {
            owner.view.onUnlikeError();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (owner.view != null) {
            owner.view.onUnlikeSuccess();
        }
    }
}
