package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.response.ResponseListener;

/**
 * Closes the screen once the request finishes, whether it failed or not
 */
class ProfileUpdateCallback implements ResponseListener {

    ProfileUpdateCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    // Response Listener
    @Override
    public void onError(Exception e) {
        activity.dialog.dismiss();
        activity.finish();
        CraveApplication.logout(activity);
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.dialog.dismiss();
        activity.finish();
        CraveApplication.logout(activity);
    }

    // Parent reference
    final EditProfileActivity activity;
}
