/*
 * Extracts the chat user id, full name and token from the envelope's "response" object and exposes
 * only the token.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCredentialsResponse extends ApiResponse {

    private String userId;

    private String fullName;

    private String token;

    private String payload;

    public ChatCredentialsResponse(JSONObject json) {
        super(json);

        if (!hasError()) {
            // A JSONException here is only logged and never sets error, so hasError() can be false
            // while getToken() returns null.
            try {
                JSONObject data = json.getJSONObject("response");
                userId = data.getString("userid");
                fullName = data.getString("fullname");
                token = data.getString("token");
                if (json.has("payload")) {
                    payload = data.getString("payload");
                }
            } catch (JSONException e) {
                Log.e("ChatCredentialsResponse", "Error: ", e);
            }
        }
    }

    public String getToken() {
        return token;
    }
}
