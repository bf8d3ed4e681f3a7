/*
 * Turns a successful login response body into a UserSession. If building the session throws
 * JSONException, the exception is logged and the inherited error is replaced with code 1004 and
 * its message, and loginData stays null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.UserSession;

public class FacebookLoginResponse2 extends ApiResponse {

    private UserSession loginData;

    public UserSession getLoginData() {
        return loginData;
    }

    public FacebookLoginResponse2(JSONObject json) {
        super(json);
        if(!hasError()){
            try {
                loginData = new UserSession(super.getResponse());
            } catch (JSONException jsonError) {
                Log.e("FacebookLoginResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
