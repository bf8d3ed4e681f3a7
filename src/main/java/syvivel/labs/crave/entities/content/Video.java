/*
 * Parses a video. After the shared fields, it reads the ad units, URL, size, title, duration and
 * view count from "data", then the video id. All of these except the video id are read only when
 * "data" holds a "url", so a video without a URL keeps empty ad lists and default fields. The ad
 * getters return the first unit of each list, or null when it is empty.
 */
package syvivel.labs.crave.entities.content;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Video extends BaseContent {
    private String url;
    private String title;
    private int duration;
    /**
     * Filled in JSON order and never cleared, so a second parse2 on the same object appends the
     * ads again.
     */
    private ArrayList<AdUnit> postRolls = new ArrayList<AdUnit>();
    private ArrayList<AdUnit> preRolls = new ArrayList<AdUnit>();
    /**
     * Package-visible. CollabParent keeps and reports its own count instead.
     */
    int viewCount;
    private String videoId;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public AdUnit getPreRoll() {
        return preRolls.isEmpty() ? null : preRolls.get(0);
    }

    public AdUnit getPostRoll() {
        return postRolls.isEmpty() ? null : postRolls.get(0);
    }

    public int getViewCount() {
        return viewCount;
    }

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);
        parseId(json);
        // The video id does not depend on the URL check, so it is set even when "url" is missing.
        parseSource(json);
    }

    private void parseId(JSONObject json) {
        // The URL check gates the whole step: without "data.url", the ads, size, title, duration
        // and view count are all skipped.
        if (json.has("data") && json.optJSONObject("data").has("url")) {
            // The ads come first and use opt getters, so they are kept even if a later getInt
            // throws.
            parseCreationTime(json);
            try {
                JSONObject dataObject = json.getJSONObject("data");
                url = dataObject.getString("url");
                if (dataObject.has("width")) {
                    // If "width" is present, "height" must be too. Otherwise getInt throws after
                    // width is set, which skips the title, duration and views.
                    width = dataObject.getInt("width");
                    height = dataObject.getInt("height");
                }
                if (dataObject.has("title")) {
                    title = dataObject.getString("title");
                }
                if (dataObject.has("duration")) {
                    // getInt truncates a fractional duration, so 12.9 becomes 12; a non-numeric
                    // value throws.
                    duration = dataObject.getInt("duration");
                }

                JSONObject statsObject = dataObject.optJSONObject("stats");

                if (statsObject != null) {
                    // optInt gives 0 when the key is missing.
                    viewCount = statsObject.optInt("video_view_count");
                }

            } catch (JSONException e) {
                Log.e("getUrl", "unable to get field", e);
            }
        }
    }

    // Collects the post-roll and pre-roll ad units from the "ads" object.
    private void parseCreationTime(JSONObject jsonObject) {
        JSONObject ads = jsonObject.optJSONObject("ads");
        if (ads != null) {
            JSONArray postRolls = ads.optJSONArray("post_roll");

            if (postRolls != null && postRolls.length() > 0) {
                for (int i = 0; i < postRolls.length(); i++) {
                    AdUnit unit = new AdUnit(postRolls.optJSONObject(i));
                    this.postRolls.add(unit);
                }
            }

            JSONArray preRolls = ads.optJSONArray("pre_roll");

            if (preRolls != null && preRolls.length() > 0) {
                for (int i = 0; i < preRolls.length(); i++) {
                    AdUnit unit = new AdUnit(preRolls.optJSONObject(i));
                    this.preRolls.add(unit);
                }
            }
        }
    }

    private void parseSource(JSONObject json) {
        try {
            if (json.has("data")) {
                JSONObject videoObject = json.getJSONObject("data");
                // The video id is optional; without it, videoId stays null.
                if (videoObject.has("video_id")) {
                    videoId = videoObject.getString("video_id");
                }
            }
        } catch (JSONException e) {
            Log.e("BaseVideo", "error:", e);
        }

    }

    public String getVideoId() {
        return videoId;
    }
}
