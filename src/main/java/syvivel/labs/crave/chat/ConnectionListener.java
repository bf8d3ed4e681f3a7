/*
 * Receives Firebase connection-state updates, logs whether the client is connected and passes the
 * flag to the chat manager's connection callback when one is set.
 */
package syvivel.labs.crave.chat;

import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

class ConnectionListener implements ValueEventListener {
    private final ChatManager chatManager;

    ConnectionListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The snapshot value is unboxed directly, so it must hold a non-null Boolean.
        final boolean connected = snapshot.getValue(Boolean.class);
        if (connected) {
            Log.d("CraveFireBase", "connected");
        } else {
            Log.d("CraveFireBase", "NOT connected");
        }

        if (chatManager.connectionCallback != null) {
            chatManager.connectionCallback.onConnectionChanged(connected);
        }
    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {
        // A cancellation is only printed; the connection callback is not told.
        System.err.println("Listener was cancelled");
    }
}
