/*
 * Passes a Firebase login outcome to the shared ChatManager: success marks it connected, then
 * starts banner subscription and connection watching, while failure only marks it disconnected.
 */
package syvivel.labs.crave.chat;

import com.firebase.client.AuthData;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

class AuthResultListener implements Firebase.AuthResultHandler {

    private final ChatManager chatManager;

    AuthResultListener(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onAuthenticated(AuthData authData) {
        // User is now logged in
        chatManager.setConnected(true);
        chatManager.subscribeBanners();
        chatManager.startConnectionListener();
    }

    @Override
    public void onAuthenticationError(FirebaseError firebaseError) {
        // There was an error logging in to this Firebase
        chatManager.setConnected(false);
    }
}
