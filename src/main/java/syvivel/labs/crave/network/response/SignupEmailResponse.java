/*
 * Builds a UserSession from the response object of a successful email signup. A JSONException
 * becomes error 1004 and getSession() then returns null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.UserSession;

public class SignupEmailResponse extends ApiResponse {

    private UserSession session;

    public UserSession getSession() {
        return session;
    }

    public SignupEmailResponse(JSONObject data) {
        super(data);
        if (!hasError()) {
            try {
                session = new UserSession(super.getResponse());
            } catch (JSONException ex) {
                Log.e("SignupEmailResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }
}
