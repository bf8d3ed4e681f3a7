/*
 * Parses a collab item. After the shared fields, it reads the slot count, title, collab count,
 * creator picture, optional media durations and a list of child clips from "data". Everything runs
 * in one try block, so the first missing required key ends parsing: later fields keep their
 * defaults and the exception goes to Logger2.
 */
package syvivel.labs.crave.entities.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.Logger2;

public class Collab extends BaseContent {
    private int slotsCount;
    private String title;
    private String thumbnail;
    private ArrayList<CollabChild> childs;
    private double[] mediaDurations;

    public Collab() {
        this.enabled = true;
    }

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);

        try {

            JSONObject dataObject = json.getJSONObject("data");
            slotsCount = dataObject.optInt("slots_count");
            title = dataObject.optString("title");
            // getInt throws when "collabs_count" is absent. That stops the method before childs is
            // created, so childs stays null.
            collabsCount = dataObject.getInt("collabs_count");
            // This thumbnail is the parent creator's profile picture and is separate from the base
            // class thumbnails.
            thumbnail = dataObject.getJSONObject("parent_content").getJSONObject("creator_profile").getString("picture");

            JSONArray mediaDurationsArray = dataObject.optJSONArray("media_durations");
            if (mediaDurationsArray != null) {
                // Sized to the JSON array; optDouble gives NaN for an entry that is not a number.
                // Without the key, the array stays null.
                mediaDurations = new double[mediaDurationsArray.length()];

                for (int i = 0; i < mediaDurationsArray.length(); i++) {
                    mediaDurations[i] = mediaDurationsArray.optDouble(i);
                }
            }

            // Created before the loop, so a failure partway keeps the children already added.
            childs = new ArrayList<CollabChild>();

            JSONArray childsArray = dataObject.optJSONArray("childs");
            // A child's position and id come from the entry itself; its media fields come from the
            // nested "vid" then "data" object.
            for (int i = 0; i < childsArray.length(); i++) {
                JSONObject child = childsArray.optJSONObject(i);
                CollabChild collabChild = new CollabChild();
                collabChild.position = child.optInt("position");
                collabChild.id = child.optLong("id");
                JSONObject vidObject = child.optJSONObject("vid");
                JSONObject data = vidObject.optJSONObject("data");
                collabChild.url = data.optString("url");
                collabChild.thumbnail = data.optString("thumbnail");
                collabChild.width = data.optInt("width");
                collabChild.height = data.optInt("height");
                // optDouble gives NaN when "duration" is missing.
                collabChild.duration = data.optDouble("duration");

                childs.add(collabChild);
            }
        }
        catch (JSONException e) {
            Logger2.log(e);
        }
    }

    public int getSlotsCount() {
        return slotsCount;
    }

    public ArrayList<CollabChild> getChilds() {
        return childs;
    }

    /**
     * Inner (non-static) class holding one child clip. parse2 does not set caption.
     */
    public class CollabChild {
        public String url;
        public double duration;
        public String thumbnail;
        public int width;
        public int height;
        public String caption;
        public long id;
        public int position;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
