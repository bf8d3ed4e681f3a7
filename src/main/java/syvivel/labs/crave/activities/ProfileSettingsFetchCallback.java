/*
 * Handles the cover photo response in the same way as the picture response. On an error-free
 * response it stores the cover in the session, loads it into the view, and then saves the session.
 */
package syvivel.labs.crave.activities;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.response.CoverPhotoResponse;
import syvivel.labs.crave.network.response.ResponseListener;

/**
 * Response listener for the cover image of the user
 */
class ProfileSettingsFetchCallback implements ResponseListener {

   ProfileSettingsFetchCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        // Network errors are only logged under the profile tag, and the session stays as it was.
        Log.e("CraveProfileActivity", "Error: ", e);
    }

    // Response Listener
    @Override
    public void onSuccess(JSONObject response) {
        final CoverPhotoResponse coverResponse = new CoverPhotoResponse(response);
        // A parsed response that reports an error skips every update silently.
        if (!coverResponse.hasError()) {
            activity.userSession.setCoverPhoto(coverResponse.getImage());
            activity.loadCoverImage(activity.userSession.getCoverPhoto());

            // Persists the session after the view update, so the saved user carries the new cover.
            CraveApplication.saveUser(activity.userSession);
        }
    }

    final EditProfileActivity activity;
}
