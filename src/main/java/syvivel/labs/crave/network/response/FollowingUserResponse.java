/*
 * Hands the whole "users" array to UserProfileList for conversion. A missing array or a
 * JSONException from UserProfileList sets error 1004 and leaves getUsers() null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfileList;

public class FollowingUserResponse extends ApiResponse {

    private UserProfileList users;

    public UserProfileList getUsers() {
        return users;
    }

    public FollowingUserResponse(JSONObject data) {
        super(data);
        if (!hasError()) {
            try {
                JSONArray json = super.getResponse().getJSONArray("users");

                users = new UserProfileList(json);
            } catch (JSONException ex) {
                Log.e("FollowingResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }

        }
    }
}
