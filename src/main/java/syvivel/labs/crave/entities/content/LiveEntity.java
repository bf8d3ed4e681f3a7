/*
 * Parses a live broadcast. After the shared fields, it collects pre-roll and post-roll ad units
 * from "ads", then reads the URL, thumbnail, start time, chat room and broadcast status from
 * "data". The units are kept in lists, but only the first of each is exposed, or null when a list
 * is empty. The data fields share one try block, so a missing required key stops there and leaves
 * the later fields null.
 */
package syvivel.labs.crave.entities.content;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.Logger2;

public class LiveEntity extends BaseContent {

    private String thumbnail;
    private String url;

    private String startsAt;
    private String effectiveStartTime;

    private String roomId;
    private String roomJid;

    private String stream;

    private String liveStatus;
    /**
     * Both lists start empty and are only added to, so a second parse2 on the same object adds the
     * ads again.
     */
    private ArrayList<AdUnit> postRolls = new ArrayList<AdUnit>();
    private ArrayList<AdUnit> preRolls = new ArrayList<AdUnit>();

    public String getThumbnail() {
        return thumbnail;
    }

    public String getStartsAt() {
        return startsAt;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public String getStream() {
        return stream;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public AdUnit getPreRoll() {
        // Only the first pre-roll is offered; any further entries are stored but not returned.
        return preRolls.isEmpty() ? null : preRolls.get(0);
    }

    public AdUnit getPostRoll(){
        return postRolls.isEmpty() ? null : postRolls.get(0);
    }

    @Override
    public void parse2(JSONObject json) {
        super.parse2(json);

        parseId(json);
    }

    private void parseId(JSONObject json) {

        try {
            // The ads are read first and use only opt getters, so they are kept even if a data
            // field throws later.
            parseCreationTime(json);
            if (json.has("data")) {
                JSONObject data = json.getJSONObject("data");

                if (data.has("url")) {
                    url = data.getString("url");
                }
                if (data.has("thumbnail")) {
                    thumbnail = data.getString("thumbnail");
                }

                if(data.has("starts_at")) {
                    startsAt = data.getString("starts_at");
                }

                if(data.has("chat")) {
                    JSONObject chatObject = data.getJSONObject("chat");
                    // Once "chat" exists, both room keys are required; a missing "room_id" throws
                    // before "room_jid" is read.
                    roomId = chatObject.getString("room_id");
                    roomJid = chatObject.getString("room_jid");
                }

                if(data.has("broadcast")) {
                    JSONObject broadcastObject = data.getJSONObject("broadcast");
                    // Once "broadcast" exists, all three keys are required, and a missing one
                    // leaves the keys after it null.
                    stream = broadcastObject.getString("stream");
                    liveStatus = broadcastObject.getString("live_status");
                    effectiveStartTime = broadcastObject.getString("effective_start_time");
                }
            }
        } catch (JSONException e) {
            Logger2.log(e);
        }
    }

    // Collects the post-roll and pre-roll ad units from the "ads" object.
    private void parseCreationTime(JSONObject jsonObject) {
        JSONObject ads = jsonObject.optJSONObject("ads");
        if (ads != null) {
            JSONArray postRolls = ads.optJSONArray("post_roll");

            if (postRolls != null && postRolls.length() > 0) {
                for (int i = 0; i < postRolls.length(); i++) {
                    // Entries keep their array order, so the first one listed is the unit that
                    // getPreRoll or getPostRoll returns.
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
}
