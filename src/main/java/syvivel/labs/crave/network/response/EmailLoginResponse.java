/*
 * Creates a UserSession from the whole response object of a successful login envelope. A
 * JSONException from that constructor becomes error 1004 and leaves the session null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.UserSession;

public class EmailLoginResponse extends ApiResponse {

    private UserSession session;

    public UserSession getSession() {
        return session;
    }

    public EmailLoginResponse(JSONObject data) {
        super(data);
        if (!hasError()) {
            try {
                session = new UserSession(super.getResponse());
            } catch (JSONException ex) {
                Log.e("EmailLoginResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }
}
