/*
 * Reports the result of updating an existing chat message. A reply without an API error calls
 * onMessageUpdated with the same ChatMessage, while an API error or a transport error calls
 * onMessageUpdateFailed. Every view call is skipped while the view is null.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.message.ChatMessage;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class SendStatusCallback implements ResponseListener {
    final ChatPresenter owner;
    final ChatMessage request;
    SendStatusCallback(ChatPresenter owner, ChatMessage request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onError(Exception e) {
        if (owner.view != null) {
            owner.view.onMessageUpdateFailed();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        ApiResponse success = new ApiResponse(response);
        if (!success.hasError()) {
            if (owner.view != null) {
                owner.view.onMessageUpdated(request);
            }
        }
        else {
            if (owner.view != null) {
                owner.view.onMessageUpdateFailed();
            }
        }
    }
}
