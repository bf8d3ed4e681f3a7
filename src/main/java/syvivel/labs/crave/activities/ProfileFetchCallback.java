/*
 * Handles the profile picture response. On a successful, error-free response it stores the new
 * picture in the session, shows it, and then persists the session. Network errors are only logged.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.response.ProfilePictureResponse;
import syvivel.labs.crave.network.response.ResponseListener;

/**
 * Response listener for the profile image of the user
 */
class ProfileFetchCallback implements ResponseListener {

    ProfileFetchCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Log.e("CraveProfileActivity", "Error: ", e);
    }

    // Response Listener
    @Override
    public void onSuccess(JSONObject response) {
        final ProfilePictureResponse profileResponse = new ProfilePictureResponse(response);
        // A response that parses but reports an error changes nothing and is not logged.
        if (!profileResponse.hasError()) {
            activity.userSession.setPicture(profileResponse.getImage());

            // Load profile picture to image view
            activity.loadProfilePicture(activity.userSession.getPicture());
            // Saved after the view update, so the stored session holds the new picture.
            CraveApplication.saveUser(activity.userSession);

        }

    }

    final EditProfileActivity activity;
}
