/*
 * Extends the video parse with the parent content's id and premium flag, plus the creator's names
 * and picture, read after Video's fields. The view count it reports comes from its own field,
 * filled from "data.stats", which replaces Video's getter.
 */
package syvivel.labs.crave.entities.content;

import org.json.JSONException;
import org.json.JSONObject;

public class CollabParent extends Video {
    private String firstName;
    private String pid;
    private boolean premium;
    private String picture;
    private String fullName;
    private String username;

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);

        try {

            JSONObject dataObject = json.getJSONObject("data");
            JSONObject parentContent = dataObject.getJSONObject("parent_content");
            // getString throws if "pid" is missing, which skips every later field including the
            // view count; the exception is only printed.
            pid = parentContent.getString("pid");
            premium = parentContent.optBoolean("premium");
            JSONObject creatorProfile = parentContent.getJSONObject("creator_profile");
            firstName = creatorProfile.getString("firstName");
            picture = creatorProfile.getString("picture");
            fullName = creatorProfile.getString("fullName");
            username = creatorProfile.getString("username");

            if (dataObject.has("stats")) {
                JSONObject stats = dataObject.getJSONObject("stats");
                // Stored in viewCount2, not the inherited viewCount. getViewCount returns this
                // copy, so without "stats" it reports 0.
                viewCount2 = stats.optInt("video_view_count");
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getPid() {
        return pid;
    }

    public String getFirstName() {
        return firstName;
    }

    @Override
    public int getViewCount() {
        return viewCount2;
    }

    private int viewCount2;

    public String getFullName() {
        return fullName;
    }

    public boolean isPremium() {
        return premium;
    }

    public String getUsername() {
        return username;
    }
}
