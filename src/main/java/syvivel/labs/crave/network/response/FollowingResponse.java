/*
 * Reads an optional result count and a required "users" array from a successful response, and
 * turns the array into a UserProfileList.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfileList;

public class FollowingResponse extends ApiResponse {

    private UserProfileList users;

    /**
     * Stays 0 when the response has no "search_results_count" key.
     */
    private int searchResultsCount;

    public UserProfileList getUsers() {
        return users;
    }

    public int getSearchResultsCount() {
        return searchResultsCount;
    }

    public FollowingResponse(JSONObject json) {
        super(json);
        if(!hasError()){
            try {
                JSONObject response = super.getResponse();
                if(response.has("search_results_count")) {
                    searchResultsCount = response.getInt("search_results_count");
                }
                // Unlike the count, "users" is required. A missing key throws, which logs the
                // failure, sets error 1004 and leaves users null. The count is read first, so it
                // is kept even then.
                JSONArray array = response.getJSONArray("users");
                users = new UserProfileList(array);
            } catch (JSONException jsonError) {
                Log.e("FollowingResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
