/*
 * Refreshes one existing stream entity from a content fetch reply. It fills the entity from the
 * first element of the reply's contents array, then tells the position listener about the item at
 * the stored position. Errors are only logged.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SimpleResponse;
import syvivel.labs.crave.gif.PlaylistItem;

class ContentFetchCallback implements ResponseListener {
    final CraveActivity owner;
    final StreamEntity entity;
    final PositionCallbacks.Listener listener;
    final int position;
    final PlaylistItem adapter;

    ContentFetchCallback(CraveActivity owner, StreamEntity entity, PositionCallbacks.Listener listener, int position, PlaylistItem adapter) {
        this.owner = owner;
        this.entity = entity;
        this.listener = listener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception error) {
        Log.e("CraveStreamActivity", "Error: ", error);
    }

    @Override
    public void onSuccess(JSONObject result) {
        SimpleResponse response = new SimpleResponse(result);
        JSONObject data = response.getResponse();
        // A missing response body or a missing contents key returns here without notifying the
        // listener.
        if (data == null || !data.has("contents")) return;

        try {
            // Only index 0 is read; an empty array throws JSONException, which is logged.
            JSONObject post = data.getJSONArray("contents").getJSONObject(0);
            entity.populate(post);
        } catch (JSONException e) {
            Log.e("CraveActivity", "Error:", e);
        }

        // The listener is still notified after a parse failure, so the row redraws with whatever
        // the entity already held.
        if (listener != null) {
            listener.onItemAdded(position, adapter);
        }
    }
}
