/*
 * Wraps each element of the "users" array in a Timeline and exposes the resulting list.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.Timeline;

public class FollowingListResponse extends ApiResponse {

    private List<Timeline> users;

    public List<Timeline> getUsers() {
        return users;
    }

    public FollowingListResponse(JSONObject data) {
        super(data);

        if (!hasError()) {
            try {
                // The list is created only after the array is found, so getUsers() returns null
                // for a missing array as well as for an envelope error. A bad element instead
                // leaves a partly filled list. Both JSON failures set error 1004.
                JSONArray json = super.getResponse().getJSONArray("users");
                users = new ArrayList<>();
                for (int i = 0; i < json.length(); i++) {
                    users.add(new Timeline(json.getJSONObject(i)));
                }
            } catch (JSONException ex) {
                Log.e("FollowingResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }
}
