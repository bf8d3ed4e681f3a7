/*
 * Parses one entry of a notification's "items" array. Unlike AggregatedNotification, it holds the
 * notifier and affected profiles directly instead of through EntityCache keys. Embedded content is
 * still populated and put into EntityCache.
 */
package syvivel.labs.crave.entities;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.EntityCache;

public class NotificationAction {


    private String contentOwnerName;
    private String contentOwnerId;
    private String actionType;
    public String getContentId() {
        return contentId;
    }
    private String contentId;
    public String getContentOwnerId() {
        return contentOwnerId;
    }

    public String getContentOwnerName() {
        return contentOwnerName;
    }
    public UserProfile getNotifier() {
        return notifier;
    }

    public UserProfile getAffected() {
        return affected;
    }
    public StreamEntity getContent() {
        return content;
    }
    private StreamEntity content;

    public NotificationAction(JSONObject item) throws JSONException {
        // Read first and without a has() check, so a missing action_type throws before any other
        // field is set.
        actionType = item.getString("action_type");
        if (item.has("id")) {
            id = item.getString("id");
        }
        if (item.has("content_id")) {
            contentId = item.getString("content_id");
        }
        if (item.has("notifier")) {
            // These profiles are not registered in EntityCache, so getNotifier and getAffected
            // return exactly these instances.
            notifier = new UserProfile(item.getJSONObject("notifier"));
        }
        if (item.has("affected")) {
            affected = new UserProfile(item.getJSONObject("affected"));
        }
        if (item.has("content")) {
            content = new StreamEntity();
            content.populate(item.getJSONObject("content"));
            EntityCache.putItem(content);
            // Both owner fields stay null when there is no content or the content has no media.
            if (content.getMedia() != null) {
                contentOwnerId = content.getMedia().getActivityThumbnail();
                contentOwnerName = content.getMedia().getActivityThumbnailBig();
            }
        }
    }

    private String id;
    private UserProfile notifier;
    private UserProfile affected;
}
