// Stand-in for the Firebase 2.x client's OnDisconnect: the queued removal runs when the client goes offline (Firebase.goOffline()).
package com.firebase.client;

public class OnDisconnect {
    private final Firebase ref;

    OnDisconnect(Firebase ref) {
        this.ref = ref;
    }

    public void removeValue() {
        synchronized (Firebase.registrations) {
            Firebase.onDisconnectWrites.put(ref.toString(), ref);
        }
    }
}
