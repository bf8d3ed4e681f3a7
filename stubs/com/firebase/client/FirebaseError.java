// Stand-in for the Firebase 2.x client's FirebaseError: a code and a message.
package com.firebase.client;

public class FirebaseError {
    public static final int INVALID_TOKEN = -7;

    final int code;
    private final String message;

    public FirebaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
