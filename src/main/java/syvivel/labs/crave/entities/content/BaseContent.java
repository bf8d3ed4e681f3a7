/*
 * Base for the parsed content items. parse2 reads the id, thumbnails, type, creation time and
 * source from one JSON object, and subclasses call it first before reading their own fields from
 * the same object. Each step catches and logs its own JSONException, so one missing key leaves
 * only that field unset and the others still parse. Thumbnail lookups fall back from a requested
 * size to the "default" entry, and the activity thumbnails fall back to the small size.
 */
package syvivel.labs.crave.entities.content;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseContent {
    String id;
    String type;
    Date creationTime;
    String source;
    int width;
    int height;

    /**
     * Maps a size name ("default", "small", "medium" or "high") to a URL. It is null until parse2
     * has run, and each call replaces it.
     */
    private HashMap<String, String> thumbnails;

    private String activityThumbnail;
    private String activityThumbnailBig;

    /**
     * Not read in this class; Collab's constructor sets it to true.
     */
    protected boolean enabled;

    /**
     * Set only by subclasses (Collab reads it from "collabs_count"); otherwise it stays 0.
     */
    protected int collabsCount;

    public BaseContent() {
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private void parseId(JSONObject json) {
        try {
            id = json.getString("id");
        } catch (JSONException e) {
            Log.e("getId", "unable to get field", e);
        }
    }

    private void parseCreationTime(JSONObject json) {
        try {
            // The pattern has no zone, so the time is read in the device's default time zone.
            // SimpleDateFormat.parse(String) ignores text after the match, so fractional seconds
            // or a zone suffix do not cause a failure.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            creationTime = sdf.parse(json.getString("creation_time"));
        } catch (ParseException e) {
            Log.e("getCreateTime", "unable to get field", e);
        } catch (JSONException e) {
            Log.e("getCreateTime", "unable to get field", e);
        }
    }

    private void parseSource(JSONObject json) {
        try {
            source = json.getString("source");
        } catch (JSONException e) {
            Log.e("getSource", "unable to get field", e);
        }
    }
    private void parseType(JSONObject json) {
        try {
            type = json.getString("type");
        } catch (JSONException e) {
            Log.e("getType", "unable to get field", e);
        }
    }

    /**
     * Each step reads the same json on its own and swallows its own failure. parseThumbnails must
     * run before any thumbnail getter is used, since it creates the map.
     */
    public void parse2(JSONObject json) {
        parseId(json);
        parseThumbnails(json);
        parseType(json);
        parseCreationTime(json);
        parseSource(json);
    }

    public int getCollabsCount() {
        return collabsCount;
    }

    public String getDefaultThumbnail() {
        // Returns "" rather than null when no default entry exists, for example when "data" was
        // missing.
        return thumbnails.containsKey("default") ? thumbnails.get("default") : "";
    }

    public String getThumbnail(String size) {

        // An empty or unknown size, such as "large", falls back to the default URL.
        if (!TextUtils.isEmpty(size) && thumbnails.containsKey(size)) {
            return thumbnails.get(size);
        }

        return getDefaultThumbnail();
    }

    private void parseThumbnails(JSONObject json) {
        try {
            // The map is created before any read, so a later exception leaves it empty or partly
            // filled rather than null.
            thumbnails = new HashMap<String, String>();
            // getJSONObject throws when "data" is absent. That skips every thumbnail field and
            // leaves both activity thumbnails null.
            activityThumbnail = json.getJSONObject("data").optString("activity_thumbnail");
            activityThumbnailBig = json.getJSONObject("data").optString("activity_thumbnail_big");

            String defaultThumbnail = json.getJSONObject("data").optString("thumbnail");
            // optString stores "" when "thumbnail" is missing, so a "default" entry exists
            // whenever "data" does.
            thumbnails.put("default", defaultThumbnail);

            JSONObject thumbnailsObject;
            // Only the three known sizes are copied; any other key in "thumbnails" is ignored.
            if (json.getJSONObject("data").has("thumbnails")) {
                thumbnailsObject = json.getJSONObject("data")
                        .getJSONObject("thumbnails");
                if (thumbnailsObject.has("small")) {
                    String value = thumbnailsObject.getString("small");
                    thumbnails.put("small", value);
                }

                if (thumbnailsObject.has("medium")) {
                    String value = thumbnailsObject.getString("medium");
                    thumbnails.put("medium", value);
                }

                if (thumbnailsObject.has("high")) {
                    String value = thumbnailsObject.getString("high");
                    thumbnails.put("high", value);
                }
            }
        } catch (JSONException e) {
            Log.e("getDefaultThumbnail", "unable to get field", e);
        }
    }


    public String getActivityThumbnail() {
        // A missing or empty value falls back to the small size, which in turn falls back to the
        // default.
        return !TextUtils.isEmpty(activityThumbnail) ? activityThumbnail : getThumbnail("small");
    }

    public String getActivityThumbnailBig() {
        return !TextUtils.isEmpty(activityThumbnailBig) ? activityThumbnailBig : getThumbnail("small");
    }
}
