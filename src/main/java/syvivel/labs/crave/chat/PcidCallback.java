/*
 * Handles a pcid request's reply: on success it stores the "pcid" string from the nested
 * "response" object in the chat manager's shared pcid field; errors are only logged.
 */
package syvivel.labs.crave.chat;

import org.json.JSONObject;

import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.response.ResponseListener;

class PcidCallback implements ResponseListener {

    private final ChatManager chatManager;

    PcidCallback(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onError(Exception e) {
        Logger2.log(e);
    }

    @Override
    public void onSuccess(JSONObject responseObject) {
        JSONObject jsonObject = responseObject.optJSONObject("response");
        chatManager.pcid = jsonObject.optString("pcid");
    }
}
