/*
 * Relays Firebase child events on the watched location to the chat manager's listeners. An added
 * child fires the added listener. A removed child fires the added listener and then the removed
 * listener. Changed, moved and cancelled events are ignored.
 */
package syvivel.labs.crave.chat;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;

class MessageChildListener implements ChildEventListener {

    private final ChatManager chatManager;

    MessageChildListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildKey) {
        // Only the fact of an addition is passed on, not the snapshot or key; a listener left null
        // on the manager is skipped.
        if (chatManager.addedListener != null) {
            chatManager.addedListener.onAdded();
        }
    }

    @Override
    public void onChildChanged(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onChildRemoved(DataSnapshot dataSnapshot) {
        if (chatManager.addedListener != null) {
            chatManager.addedListener.onAdded();
        }
        if (chatManager.removedListener != null) {
            chatManager.removedListener.onRemoved();
        }

    }

    @Override
    public void onChildMoved(DataSnapshot dataSnapshot, String s) {

    }

    @Override
    public void onCancelled(FirebaseError firebaseError) {

    }
}
