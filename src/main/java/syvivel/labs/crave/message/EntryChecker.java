/*
 * Runs after LiveNode.removeSelf reads the current user's entry once; it records whether that
 * entry was absent and writes it again.
 */
package syvivel.labs.crave.message;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ServerValue;
import com.firebase.client.ValueEventListener;

import java.util.HashMap;

import syvivel.labs.crave.gif.Logger2;

// Writes the current user's entry with a server timestamp
class EntryChecker implements ValueEventListener{

    final LiveNode channel;

    EntryChecker(LiveNode channel){
        this.channel = channel;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // A null snapshot or one that does not exist counts as a new entry; the flag goes to the
        // write listener together with this checker.
        boolean newEntry = (dataSnapshot == null|| !dataSnapshot.exists());
        Logger2.log("newEntry: " + newEntry);
        HashMap<String, Object> params = new HashMap<>();
        // ServerValue.TIMESTAMP is replaced by the server's clock at write time, so the stored
        // time does not depend on the device clock.
        params.put("time", ServerValue.TIMESTAMP);
        channel.myUserRef.setValue(params, new EntryWriteListener(this, newEntry));
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {

    }
}
