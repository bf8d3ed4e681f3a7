/*
 * Builds one notification from a server JSON object and exposes it through getters. The notifier
 * and affected profiles are stored in EntityCache, and only the returned keys are kept, so
 * getNotifier and getAffected read whatever the cache holds for those keys at call time. Embedded
 * content is parsed into a StreamEntity and also cached. Each element of "items" becomes a
 * NotificationAction.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.EntityCache;

public class AggregatedNotification {

    public AggregatedNotification(JSONObject item) throws JSONException {
        if (item.has("notifier")) {
            // The value putRecord returns is the lookup key later passed to EntityCache.getRecord;
            // the profile object itself is not kept here.
            notifierName = EntityCache.putRecord(new UserProfile(item.getJSONObject("notifier")));
        }
        if (item.has("affected")) {
            affectedName = EntityCache.putRecord(new UserProfile(item.getJSONObject("affected")));
        }
        if (item.has("content_id")) {
            contentId = item.getString("content_id");
        }
        if (item.has("timestamp")) {
            timestamp = item.getString("timestamp");
        }
        if (item.has("content")) {
            // The entity is populated before it is cached, so the cache always receives a filled
            // object.
            content = new StreamEntity();
            content.populate(item.getJSONObject("content"));
            EntityCache.putItem(content);
            if (content.getMedia() != null) {
                contentOwnerId = content.getMedia().getActivityThumbnail();
            }
        }
        // action_type is the only required key: if it is absent, getString throws JSONException
        // after the notifier, affected and content above have already been written to EntityCache.
        actionType = item.getString("action_type");
        if (item.has("content_type")) {
            contentType = item.getString("content_type");
        }
        if (item.has("items")) {
            JSONArray array = item.getJSONArray("items");
            for (int i = 0; i < array.length(); ++i) {
                JSONObject object = array.getJSONObject(i);
                // Each element must be a JSON object; any other element makes getJSONObject throw
                // and aborts the whole constructor.
                items.add(new NotificationAction(object));
            }
        }
    }

    public UserProfile getAffected() {
        return EntityCache.getRecord(affectedName);
    }

    public String getContentId() {
        return contentId;
    }

    private String contentOwnerId;
    private String affectedName;
    public List<NotificationAction> getItems() {
        return items;
    }

    public UserProfile getNotifier() {

        return EntityCache.getRecord(notifierName);
    }

    /**
     * Starts empty, so getItems returns an empty list rather than null when the JSON has no
     * "items" array.
     */
    private List<NotificationAction> items = new ArrayList<>();
    private String notifierName;

    public String getActionType() {
        return actionType;
    }

    private String contentId;
    private String actionType;

    private String contentType;

    public List<UserProfile> getNotifierUsers() {
        List<UserProfile> items = new ArrayList<>();
        for (int i = 0; i < this.items.size(); ++i) {
            items.add(this.items.get(i).getAffected());
        }
        return items;
    }

    public List<UserProfile> getAffectedUsers() {
        List<UserProfile> items = new ArrayList<>();
        for (int i = 0; i < this.items.size(); ++i) {
            items.add(this.items.get(i).getNotifier());
        }
        return items;
    }
    private String timestamp;
    private StreamEntity content;
    public String getTimestamp() {
        return timestamp;
    }

    public String getContentType() {
        return contentType;
    }
}
