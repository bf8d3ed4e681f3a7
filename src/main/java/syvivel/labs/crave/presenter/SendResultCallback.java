/*
 * Finishes a chat message send. resetMedia runs first on both outcomes, and errors are only
 * logged. A successful reply is applied to the original ChatMessage unless its status is 1220.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.Logger2;

class SendResultCallback implements ResponseListener {
    final ChatPresenter owner;
    final ChatMessage request;
    SendResultCallback(ChatPresenter owner, ChatMessage request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        Logger2.log(e);
        owner.resetMedia();
    }

    @Override
    public void onSuccess(JSONObject response) {
        owner.resetMedia();

        if (response.has("status")) {
            // For status 1220, the view hears onSendRejected and applyResponse is skipped. A
            // non-numeric status makes optInt return 0, which is applied like any other reply.
            int status = response.optInt("status");
            if (status == 1220) {
                if (owner.view != null) {
                    owner.view.onSendRejected();
                }
                return;
            }
        }
        request.applyResponse(response);
    }
}
