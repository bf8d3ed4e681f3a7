/*
 * Handles the server's reply to a Facebook registration made from FacebookProfileCallback,
 * reaching the login activity through that parent. A request error or an error inside the parsed
 * response shows its message. Otherwise the returned session is saved as the current user and the
 * app launch flow starts on the activity.
 */
package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.LaunchHelper;
import syvivel.labs.crave.network.response.FacebookLoginResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class FacebookRegisterCallback implements ResponseListener {
    final FacebookProfileCallback parent;

    FacebookRegisterCallback(
            final FacebookProfileCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onError(
            final Exception e) {
        // The exception's message is shown as it is, so its wording comes straight from the
        // request layer.
        this.parent.activity.showMessage(e.getMessage());
    }

    @Override
    public void onSuccess(
            final JSONObject response) {
        final FacebookLoginResponse registerResponse = new FacebookLoginResponse(response);
        if (!registerResponse.hasError()) {
            CraveApplication.saveUser(registerResponse.getSession());
            LaunchHelper.onAppLaunch(this.parent.activity);
        } else {
            this.parent.activity.showMessage(registerResponse.getError().getMessage());
        }
    }
}
