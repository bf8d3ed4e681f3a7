/*
 * Keeps LiveNode.userIds in step with children added to or removed from the channel's users node,
 * and forwards each change to the callback. If the current user's own entry disappears while the
 * node is ATTACHED, it restores that entry through removeSelf.
 */
package syvivel.labs.crave.message;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

import syvivel.labs.crave.CraveApplication;

class UserEventListener implements ChildEventListener{

    final LiveNode channel;

    UserEventListener(LiveNode channel){
        this.channel = channel;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChild) {
        if(snapshot != null){
            // The child key is the user id, and the set ignores a duplicate add.
            channel.userIds.add(snapshot.getKey());
            if(channel.callback != null){
                channel.callback.onRoomChildAdded(channel, snapshot.getKey());
            }
        }
    }

    /**
     * Rewriting an existing entry's timestamp changes no membership, so changes are not tracked.
     */
    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
        if(snapshot != null){
            channel.userIds.remove(snapshot.getKey());
            if(channel.callback != null){
                channel.callback.onRoomChildRemoved(channel, snapshot.getKey());
            }
            // Requires a current user; the check runs after the callback, so listeners see the
            // removal first.
            if(snapshot.getKey().equals(CraveApplication.getCurrentUser().getUserId())){
                if(channel.state == LiveNode.State.ATTACHED){
                    channel.removeSelf();
                }
            }
        }
    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {

    }
}
