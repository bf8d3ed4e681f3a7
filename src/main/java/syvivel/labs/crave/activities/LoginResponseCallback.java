/*
 * Handles the server's reply to a login request from LoginActivity. A request error and an error
 * carried inside the parsed response both show their message on the activity. A reply without an
 * error saves the returned login data as the current user and then starts the app launch flow.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.LaunchHelper;
import syvivel.labs.crave.network.response.FacebookLoginResponse2;
import syvivel.labs.crave.network.response.ResponseListener;

class LoginResponseCallback implements ResponseListener {
    final LoginActivity activity;

    LoginResponseCallback(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(
            final Exception e) {
        this.activity.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(
            final JSONObject response) {
        // The raw JSON is wrapped here, and the error check below reads the parsed result, not the
        // transport status.
        final FacebookLoginResponse2 loginResponse = new FacebookLoginResponse2(response);
        if (!loginResponse.hasError()) {
            CraveApplication.saveUser(loginResponse.getLoginData());
            LaunchHelper.onAppLaunch(activity);
        } else {
            this.activity.showMessage(loginResponse.getError().getMessage());
        }
    }
}
