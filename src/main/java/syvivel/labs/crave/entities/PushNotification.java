/*
 * Holds a push message's four strings plus the fields parsed from its extras JSON. Both
 * constructors run parseExtras, so the ids, entity and lists are rebuilt from extras when an
 * instance is unparceled instead of being written into the parcel. With null extras, the ids stay
 * null and both lists stay empty.
 */
package syvivel.labs.crave.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.gif.Logger2;

// A received push message: type, alert text, sound and the ids carried in its extras JSON.
public class PushNotification implements Parcelable {
    public static final Parcelable.Creator CREATOR = new PushNotificationCreator();

    private final String type;
    private final String message;
    private final String extras;
    private final String sound;
    private String id;
    private String targetId;
    private JSONObject entity;
    private final List<String> ids = new ArrayList<>();
    private final List<String> userIds = new ArrayList<>();

    public PushNotification(String type, String alert, String extras, String sound) {
        this.type = type;
        this.message = alert;
        this.extras = extras;
        this.sound = sound;
        try {
            parseExtras();
        } catch (JSONException e) {
            Logger2.log(e);
        }
    }

    /**
     * Reads in the same order writeToParcel writes; unlike the public constructor, it lets
     * JSONException out.
     */
    PushNotification(Parcel in) throws JSONException {
        type = in.readString();
        message = in.readString();
        extras = in.readString();
        sound = in.readString();
        parseExtras();
    }

    private void parseExtras() throws JSONException {
        if (extras == null) {
            return;
        }
        JSONObject json = new JSONObject(extras);
        // A null fallback keeps a missing key as null rather than an empty string.
        id = json.optString("id", null);
        targetId = json.optString("target_id", null);
        entity = json.optJSONObject("entity");
        readList(json.optJSONArray("ids"), ids);
        readList(json.optJSONArray("user_ids"), userIds);
    }

    private static void readList(JSONArray array, List<String> into) throws JSONException {
        // A missing array adds nothing; elements are appended in JSON order.
        for (int i = 0; array != null && i < array.length(); i++) {
            into.add(array.getString(i));
        }
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getSound() {
        return sound;
    }

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public JSONObject getEntity() {
        return entity;
    }

    public List<String> getIds() {
        // Returns the list itself, not a copy.
        return ids;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the raw strings go into the parcel, and this order must match the Parcel
        // constructor.
        dest.writeString(type);
        dest.writeString(message);
        dest.writeString(extras);
        dest.writeString(sound);
    }
}
