/*
 * Click listener on the login screen that starts the Instagram login flow through LoginActivity.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginClickListener(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View view) {
        this.activity.startInstagramLogin();
    }
}
