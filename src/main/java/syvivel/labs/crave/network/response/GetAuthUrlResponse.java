/*
 * Pulls an authorization URL out of an API reply; if the base class already reports an error, the
 * constructor returns early and authUrl stays null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAuthUrlResponse extends ApiResponse {

    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }

    public GetAuthUrlResponse(JSONObject json) {
        super(json);
        if (hasError()) return;

        try {
            authUrl = getResponse().getString("auth_url");
        } catch (JSONException e) {
            Log.e("GetAuthUrlResponse", "Error: " + e);
            // A missing or non-string "auth_url" becomes error 1004, so callers should check
            // hasError() before trusting getAuthUrl().
            error = new ApiError(1004, e.getMessage());
        }
    }
}
