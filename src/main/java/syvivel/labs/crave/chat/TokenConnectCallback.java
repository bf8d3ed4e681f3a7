/*
 * Handles a chat-credentials reply: on success it parses the token, authenticates the chat manager
 * with it and then fetches room data for the held activity.
 */
package syvivel.labs.crave.chat;

import org.json.JSONObject;

import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.response.ChatCredentialsResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class TokenConnectCallback implements ResponseListener {
    private final ChatManager chatManager;
    private final CraveActivity activity;

    TokenConnectCallback(ChatManager chatManager, CraveActivity craveActivity) {
        this.chatManager = chatManager;
        this.activity = craveActivity;
    }

    @Override
    public void onError(Exception e) {
        // An error is only logged, so no authentication or room fetch happens after a failed
        // credentials request.
        Logger2.log(e);
    }

    @Override
    public void onSuccess(JSONObject response) {
        ChatCredentialsResponse chatCredentialsResponse = new ChatCredentialsResponse(response);
        chatManager.authenticate(chatCredentialsResponse.getToken());
        chatManager.fetchRoomData(activity);
    }
}
