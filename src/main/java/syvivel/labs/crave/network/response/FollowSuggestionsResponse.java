/*
 * Builds on FollowResponse and also collects UserProfile objects from
 * response.follow_suggestions.data into a list that stays empty when that block is absent.
 */
package syvivel.labs.crave.network.response;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;

public class FollowSuggestionsResponse extends FollowResponse {

    private LinkedList<UserProfile> suggestions = new LinkedList<>();

    public FollowSuggestionsResponse(JSONObject data) {
        super(data);
        // Returning early on an error keeps getResponse() from being read when no response object
        // was recorded.
        if (hasError()) return;

        if (getResponse().has("follow_suggestions")) {
            try {
                JSONObject follow_suggestions = getResponse().getJSONObject("follow_suggestions");
                JSONArray data2 = follow_suggestions.getJSONArray("data");
                for (int i = 0; i < data2.length(); i++) {
                    JSONObject profileData = data2.getJSONObject(i);
                    suggestions.add(new UserProfile(profileData));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    public LinkedList<UserProfile> getSuggestions() {
        return suggestions;
    }

}
