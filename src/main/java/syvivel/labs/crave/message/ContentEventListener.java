/*
 * Listens to the content-ids node of a live channel and hands each added or changed child to
 * LiveNode.dispatchSnapshot, which turns counter keys into callback events. Removals, moves and
 * cancellation are ignored.
 */
package syvivel.labs.crave.message;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

class ContentEventListener implements ChildEventListener {
    final LiveNode channel;

    ContentEventListener(LiveNode channel){
        this.channel = channel;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String s) {
        // Children with a null value are skipped, so dispatchSnapshot never parses a missing
        // value.
        if(snapshot != null && snapshot.getValue() != null){
            channel.dispatchSnapshot(snapshot);
        }
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String s) {
        if(snapshot != null && snapshot.getValue() != null){
            channel.dispatchSnapshot(snapshot);
        }
    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {

    }
}
