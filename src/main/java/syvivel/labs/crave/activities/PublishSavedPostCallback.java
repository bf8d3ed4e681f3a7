/*
 * Handles the reply to publishing a saved post. On success the entity is removed from the owner's
 * lists and the listener is told an item was added at position 0. On a network error the message
 * is logged through Logger2 and a toast is shown.
 */
package syvivel.labs.crave.activities;

import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.PlaylistItem;

class PublishSavedPostCallback implements ResponseListener {
    final CraveActivity owner;
    final StreamEntity entity;
    final PositionCallbacks.Listener listener;
    final PlaylistItem adapter;

    PublishSavedPostCallback(CraveActivity owner, StreamEntity entity, PositionCallbacks.Listener listener, PlaylistItem adapter) {
        this.owner = owner;
        this.entity = entity;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception error) {
        Logger2.log("CraveActivity", "publishSavedPost() Error:" + error);
        Toast.makeText(owner, "Publish failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject result) {
        ApiResponse response = new ApiResponse(result);
        // A parsed reply that reports an error leaves the lists untouched and shows no toast.
        if (!response.hasError()) {
            owner.removeFromLists(entity);
            // The position is fixed at 0, and the listener is called without a null check, so it
            // must be set.
            listener.onItemAdded(0, adapter);
        }
    }
}
