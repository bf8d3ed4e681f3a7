/*
 * Maps a request's outcome onto the chat view's like callbacks. Errors call onLikeError, and any
 * success calls onLikeSuccess without inspecting the body. Nothing happens while the view is null.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class RefreshCallback implements ResponseListener {

    final ChatPresenter owner;
    RefreshCallback(ChatPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(Exception e) {
        if (owner.view != null) {
            owner.view.onLikeError();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (owner.view != null) {
            owner.view.onLikeSuccess();
        }
    }
}
