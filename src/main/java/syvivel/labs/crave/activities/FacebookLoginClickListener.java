/*
 * When clicked, starts the Facebook login flow with LoginActivity as the host, asking for the
 * public profile and email read permissions.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import com.facebook.login.LoginManager;

import java.util.Arrays;

class FacebookLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    FacebookLoginClickListener(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View view) {
        LoginManager.getInstance().logInWithReadPermissions(this.activity, Arrays.asList(new String[]{"public_profile", "email"}));
    }
}
