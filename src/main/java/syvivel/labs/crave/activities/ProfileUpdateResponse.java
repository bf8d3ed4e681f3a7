package syvivel.labs.crave.activities;

import android.widget.Toast;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.EditProfileResponse;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Logger2;

/**
 * Handles the response to the profile update request
 */
class ProfileUpdateResponse implements ResponseListener {

    ProfileUpdateResponse(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        Logger2.log(e);
        DialogUtils.showDialog(activity, R.string.error_title_oops, R.string.error_update_profile, R.string.error_ok, null);
    }

    @Override
    public void onSuccess(JSONObject response) {
        final EditProfileResponse userResponse = new EditProfileResponse(response);

        // Determine whether should show error
        if (!userResponse.hasError()) {
            // Save the updated fields on a response
            activity.saveUserFromResponse(userResponse);

            // Simple success message, then close
            Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
            activity.setResultOk();
            activity.finish();
        } else {

            DialogUtils.showDialog(activity, R.string.error_title_oops, R.string.error_update_profile, R.string.error_ok, null);
        }
    }

    // Parent host reference
    final EditProfileActivity activity;
}
