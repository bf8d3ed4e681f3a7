// Stand-in for the Facebook SDK's LoginManager: signs in with the device's local Facebook account (AccountManager type
// "com.facebook.auth.login"); its token is derived from that account. With no such account the login is cancelled.
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    public static final String ACCOUNT_TYPE = "com.facebook.auth.login";
    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The CallbackManager is ignored and results reach the callback directly, so no
     * onActivityResult forwarding is needed, unlike the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
        FacebookCallback<LoginResult> target = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accounts.length == 0) {
                target.onCancel();
                return;
            }
            String name = accounts[0].name;
            AccessToken token = new AccessToken(
                    "local-" + UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
            AccessToken.setCurrentAccessToken(token);
            target.onSuccess(new LoginResult(token));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
