/*
 * Reacts to child events under a live channel's items node, which LiveNode.attach registers for
 * items from the attach time on. Each added, changed or removed snapshot is turned into a
 * ChatMessage and passed, with the channel, to the matching MessageListener method.
 */
package syvivel.labs.crave.message;

import android.text.TextUtils;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

import java.util.HashMap;

// Forwards added, changed and removed items of the room to its callback
class ItemEventListener implements ChildEventListener {

    final LiveNode channel;

    ItemEventListener(LiveNode channel){
        this.channel = channel;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChild) {
        if(snapshot != null){
            // The snapshot value is cast to a string-keyed map, and a ChatMessage is built from it
            // on every event.
            ChatMessage message = new ChatMessage((HashMap<String, Object>) snapshot.getValue());
            // Messages with an empty id, and events that arrive while the channel has no callback,
            // are dropped without notice.
            if(!(message == null || TextUtils.isEmpty(message.getMessageId())) && channel.callback != null){
                channel.callback.onMessageAdded(channel, message);
            }
        }
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChild) {
        if(snapshot != null){
            ChatMessage message = new ChatMessage((HashMap<String, Object>) snapshot.getValue());
            if(!(message == null || TextUtils.isEmpty(message.getMessageId())) && channel.callback != null){
                channel.callback.onMessageUpdated(channel, message);
            }
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        if(snapshot != null){
            ChatMessage message = new ChatMessage((HashMap<String, Object>) snapshot.getValue());
            if(!(message == null || TextUtils.isEmpty(message.getMessageId())) && channel.callback != null){
                channel.callback.onMessageRemoved(channel, message);
            }
        }
    }

    /**
     * Moves and cancellation are not forwarded to the callback.
     */
    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
    }
}
