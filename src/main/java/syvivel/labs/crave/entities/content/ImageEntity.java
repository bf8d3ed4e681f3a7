/*
 * Adds an image's URL, title and size to the shared fields, all read from "data" after the base
 * parse. A missing "url" is logged and skips the rest.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageEntity extends BaseContent {

    public String getUrl() {
        return url;
    }

    private String url;
    private String title;

    public String getTitle() {
        return title;
    }

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        parseId(json);
    }

        private void parseId(JSONObject json) {
        try {
            if(json.has("data")) {
                JSONObject dataObject = json.getJSONObject("data");
                url = dataObject.getString("url");
                if(json.getJSONObject("data").has("width")){
                    // If "width" is present, "height" is expected too. If height is missing,
                    // getInt throws after width is already set, which also skips the title.
                    width = json.getJSONObject("data").getInt("width");
                    height = json.getJSONObject("data").getInt("height");
                }
                if(json.getJSONObject("data").has("title")){
                    title = json.getJSONObject("data").getString("title");
                }
            }

        } catch (JSONException e) {
            Log.e("getUrl", "unable to get field", e);
        }
    }


}
