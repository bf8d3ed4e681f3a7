/*
 * Parses a link's title, description and URL from "data" after the shared fields. Each of the
 * three private helpers reads one field and catches its own failure, so one missing key does not
 * stop the others.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class LinkEntity extends BaseContent {

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    String title;
    String description;
    String url;

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        // In turn these read the description, then the title, then the URL; none of them touches
        // the base class's id, time or source.
        parseCreationTime(json);
        parseId(json);
        parseSource(json);
    }

    private void parseId(JSONObject json) {
        try {
            // Unlike the other two, this one does not check for "data", so a missing object is
            // logged and title stays null.
            title = json.getJSONObject("data").getString("title");
        } catch (JSONException e) {
            Log.e("getTitle", "unable to get field", e);
        }
    }

    private void parseCreationTime(JSONObject json) {
        try {
            if(json.has("data")) {
                if(json.getJSONObject("data").has("description")){
                    // The description is optional; when absent it stays null, not "".
                    description = json.getJSONObject("data").getString("description");
                }
            }
        } catch (JSONException e) {
            Log.e("getDescription", "unable to get field", e);
        }
    }

    private void parseSource(JSONObject json) {
        try {
            if(json.has("data")){
                url = json.getJSONObject("data").getString("url");
            }
        } catch (JSONException e) {
            Log.e("getUrl", "unable to get field", e);
        }
    }

}
