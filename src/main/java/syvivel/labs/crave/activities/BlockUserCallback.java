/*
 * Handles the server reply to a block or unblock request for a post's author. On success it adds
 * the author's username to the UserBlocklist singleton, then shows the blocked dialog. When
 * blocking, it first removes the post from the owner's lists and notifies the position listener. A
 * network error is logged and shows a short toast.
 */
package syvivel.labs.crave.activities;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.PlaylistItem;
import syvivel.labs.crave.gif.UserBlocklist;

class BlockUserCallback implements ResponseListener {
    final CraveActivity owner;
    final StreamEntity entity;
    final boolean blocking;
    final PositionCallbacks.Listener listener;
    final int position;
    final PlaylistItem adapter;

    BlockUserCallback(CraveActivity owner, StreamEntity entity, boolean blocking, PositionCallbacks.Listener listener, int position, PlaylistItem adapter) {
        this.owner = owner;
        this.entity = entity;
        this.blocking = blocking;
        this.listener = listener;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onError(Exception error) {
        Log.e("CraveActivity", "Error:", error);
        Toast.makeText(owner, "Block failed. :(", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(JSONObject result) {
        ApiResponse response = new ApiResponse(result);
        // A reply that parses but reports an error does nothing at all: no toast, no dialog, no
        // list change.
        if (!response.hasError()) {
            UserBlocklist.getInstance().add(entity.getPost().getAuthor().getUsername());
            // Only a block removes the post from the lists; with blocking false the lists stay as
            // they are, but the username is still added and the dialog still shows.
            if (blocking) {
                owner.removeFromLists(entity);
                listener.onItemAdded(position, adapter);
            }
            owner.showBlockedDialog(entity.getPost().getAuthor().getFullName(), blocking);
        }
    }
}
