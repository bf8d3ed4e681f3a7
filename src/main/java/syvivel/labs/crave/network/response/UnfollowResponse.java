/*
 * Reads an optional "profile" object from a successful response into a UserProfile.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;

public class UnfollowResponse extends ApiResponse {

    private UserProfile profile;

    public UserProfile getProfile() {
        return profile;
    }

    public UnfollowResponse(JSONObject data) {
        super(data);
        // hasError() is checked first, so getResponse() is not read when it is null. Without a
        // "profile" key, getProfile() returns null and no error is set.
        if (!hasError() && super.getResponse().has("profile")) {
            try {
                profile = new UserProfile(super.getResponse().getJSONObject("profile"));
            } catch (JSONException ex) {
                Log.e("UnfollowResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }

    }
}
