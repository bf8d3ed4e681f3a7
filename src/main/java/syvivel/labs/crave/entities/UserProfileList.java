/*
 * Turns a JSON array of user objects into an ordered list of UserProfile values and can extract
 * their usernames in the same order.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileList extends ArrayList<UserProfile> {

    public List<String> getUsernames() {
        List<String> result = new ArrayList<String>();
        for (UserProfile userProfile : this) {
            result.add(userProfile.getUsername());
        }
        return result;
    }

    private UserProfileList() {}

    /**
     * Any element that is not an object, or that lacks a required profile key, throws, so no list
     * is returned at all.
     */
    public UserProfileList(JSONArray jsonItems) throws JSONException {

        for (int i=0;i< jsonItems.length(); i++) {
            JSONObject item =  jsonItems.getJSONObject(i);
            this.add(new UserProfile(item));
        }
    }
}
