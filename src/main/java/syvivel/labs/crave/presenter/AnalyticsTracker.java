/*
 * Buffers analytics events as JSON objects in one shared array and uploads them in batches through
 * AnalyticsRequest. trackEvent and trackEntity build each event from an action type, an optional
 * content identity and extra fields, then append it. Once 20 events are pending, the batch is
 * sent. The typed helpers only assemble extra fields and delegate to trackEvent. flush sends
 * whatever is pending at once.
 */
package syvivel.labs.crave.presenter;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.Extras;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.requests.AnalyticsRequest;
import syvivel.labs.crave.gif.Logger2;

public class AnalyticsTracker extends BasePresenter {
    /**
     * Created lazily on the first getInstance call; every caller then shares this tracker and its
     * pending events.
     */
    private static AnalyticsTracker instance;
    /**
     * Static, but created in the private constructor, so it is the queue of the single instance.
     * sendPending swaps in an empty array after handing the old one to the request.
     */
    private static JSONArray pendingEvents;
    private final int batchSize = 20;
    private final String actionTypeKey = "action_type";
    private final String contentIdentKey = "content_ident";

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    private AnalyticsTracker() {
        pendingEvents = new JSONArray();
    }

    /**
     * The Extras id becomes the action type, the label the content identity, and each entry of
     * getValues() a separate field. Entities with a null or empty id are dropped without any log.
     */
    public synchronized void trackEntity(Extras entity) {
        if (entity != null && !TextUtils.isEmpty(entity.getId())) {
            JSONObject event = new JSONObject();
            try {
                event.put(actionTypeKey, entity.getId());
                if (entity.getLabel() != null) {
                    event.put(contentIdentKey, entity.getLabel());
                }
                if (entity.getValues() != null) {
                    for (String tag : entity.getValues().keySet()) {
                        // Extra fields are written after the fixed keys, so a value tagged
                        // "action_type" or "content_ident" replaces them.
                        event.put(tag, entity.getValues().get(tag));
                    }
                }
                pendingEvents.put(event);
                Logger2.log("Added " + entity.getId() + " Analytics bulk size: " + pendingEvents.length());
                // With batchSize 20, appending the 20th event triggers sendPending, which leaves
                // the queue empty.
                if (pendingEvents.length() >= batchSize) {
                    sendPending();
                }
            } catch (JSONException jse) {
                Logger2.log(jse);
            }
        }
    }

    /**
     * Events with a null or empty action type are ignored; a null contentIdentity or extras just
     * leaves those fields out.
     */
    public synchronized void trackEvent(String actionType, String contentIdentity, HashMap<String, Object> extras) {
        if (!TextUtils.isEmpty(actionType)) {
            JSONObject event = new JSONObject();
            try {
                event.put(actionTypeKey, actionType);
                if (contentIdentity != null) {
                    event.put(contentIdentKey, contentIdentity);
                }
                if (extras != null) {
                    for (String tag : extras.keySet()) {
                        event.put(tag, extras.get(tag));
                    }
                }
                pendingEvents.put(event);
                Logger2.log("Added " + actionType + " Analytics bulk size: " + pendingEvents.length());
                if (pendingEvents.length() >= batchSize) {
                    sendPending();
                }
            } catch (JSONException jse) {
                Logger2.log(jse);
            }
        }
    }

    public void trackVideoPlay(String contentIdentity, String screenId, int elapsed, int total,
                               boolean unmuted, String mediaType, boolean official, boolean isExclusive) {
        // Plays with no elapsed time are not recorded.
        if (elapsed > 0) {
            HashMap<String, Object> options = new HashMap<>();
            options.put("played_duration", String.valueOf(elapsed));
            // A fraction, not a percent: 15 of 60 gives "0.25". With total 0 the double division
            // gives "Infinity" rather than throwing.
            options.put("played_percentage", String.valueOf((double) elapsed / (double) total));
            options.put("sound", String.valueOf(unmuted));
            options.put("screen", screenId);
            options.put("media_type", mediaType);
            options.put("official", String.valueOf(official));
            options.put("exclusive", String.valueOf(isExclusive));
            trackEvent("video_play", contentIdentity, options);
        }
    }

    public void trackContentClicked(StreamEntity entity) {
        HashMap<String, Object> options = new HashMap<>();
        // Needs entity and its media to be non-null; trackLiveContentSession checks both, these
        // helpers do not.
        options.put("media_type", entity.getMedia().getType());
        trackEvent("content_clicked", entity.getEntityId(), options);
    }

    public void trackExternalShare(StreamEntity entity) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("media_type", entity.getMedia().getType());
        trackEvent("external_share", entity.getEntityId(), options);
    }

    public void trackSession(int duration) {
        HashMap<String, Object> options = new HashMap<>();
        options.put("duration", String.valueOf(duration));
        // No content identity, so the event carries only action_type and duration.
        trackEvent("session", null, options);
    }

    public void trackLiveContentSession(int duration, StreamEntity entity) {
        if (entity != null && entity.getMedia() != null) {
            HashMap<String, Object> options = new HashMap<>();
            options.put("duration", String.valueOf(duration));
            options.put("media_type", entity.getMedia().getType());
            trackEvent("live_content_session", entity.getEntityId(), options);
        }
    }

    public void flush() {
        sendPending();
    }

    private void sendPending() {
        // Does nothing on an empty queue, so flush with no events sends no request.
        if (pendingEvents != null && pendingEvents.length() > 0) {
            AnalyticsRequest request = AnalyticsRequest.create(pendingEvents);
            // The queue is replaced before the request is sent, so events tracked after this point
            // go into the next batch.
            pendingEvents = new JSONArray();
            sendRequest(request, new SendResponseListener(this));
        }
    }
}
