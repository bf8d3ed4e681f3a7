// Stand-in for the Firebase 2.x client's AuthData: the token a custom-token login was made with.
package com.firebase.client;

public class AuthData {
    final String token;

    AuthData(String token) {
        this.token = token;
    }
}
