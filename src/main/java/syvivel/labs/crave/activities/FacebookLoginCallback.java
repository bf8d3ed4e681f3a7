/*
 * Receives the outcome of a Facebook login for LoginActivity. On success it stores the access
 * token on the activity and asks it to fetch the Facebook profile; cancellation and errors are
 * only logged and show nothing.
 */
package syvivel.labs.crave.activities;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Logger2;

class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    final LoginActivity activity;

    FacebookLoginCallback(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(
            final LoginResult loginResult) {
        this.activity.accessToken = loginResult.getAccessToken();
        // A result without a token counts as a failure and shows a generic error message instead
        // of fetching the profile.
        if (this.activity.accessToken != null) {
            this.activity.requestFacebookProfile();
        } else {
            this.activity.showMessage(this.activity.getString(R.string.error_something_went_wrong));
        }
    }

    @Override
    public void onCancel() {
        Logger2.log("Login cancelled");
    }

    @Override
    public void onError(
            final FacebookException e) {
        Logger2.log(e);
    }
}
