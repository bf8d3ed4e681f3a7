/*
 * Turns the Graph API profile reply into a login request: id, name, first and last name are
 * required, while locale and gender are optional. With the activity's access token, it builds the
 * request and passes it to the activity with a register callback. A missing required field throws
 * JSONException, which is logged, and no request is sent.
 */
package syvivel.labs.crave.activities;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.requests.FacebookLoginRequest;

class FacebookProfileCallback implements GraphRequest.GraphJSONObjectCallback {
    final LoginActivity activity;

    FacebookProfileCallback(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(
            final JSONObject object, final GraphResponse response) {
        try {
            final String userId = object.getString("id");
            final String name = object.getString("name");
            final String firstName = object.getString("first_name");
            final String lastName = object.getString("last_name");
            // optString yields an empty string when the key is absent, so a profile without locale
            // or gender still logs in.
            final String locale = object.optString("locale");
            final String gender = object.optString("gender");

            final FacebookLoginRequest request =
                    FacebookLoginRequest.create(
                            this.activity.accessToken.getToken(), userId, userId, name, firstName, lastName, gender, locale);
            this.activity.onFollowResult(request, new FacebookRegisterCallback(this));
        } catch (final JSONException e) {
            Logger2.log(e);
        }
    }
}
