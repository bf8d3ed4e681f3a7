package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;

public class ProfileResponse extends ApiResponse {

    /**
     * Reference to the profile object returned by the server.
     */
    private UserProfile profile;

    public UserProfile getProfile() {
        return profile;
    }

    /**
     * Creates an instance of ProfileResponse from a json object.
     * @param json JSON response from the server.
     */
    public ProfileResponse(JSONObject json) {
        super(json);
        if(!hasError() && super.getResponse().has("profile")){
            try {
                profile = new UserProfile(super.getResponse().getJSONObject("profile"));
                Log.d("iaptest", "ProfileResponse: " + super.getResponse().getJSONObject("profile"));
            } catch (JSONException jsonError) {
                Log.e("ProfileResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
