/*
 * Click listener that closes ImageDistributorActivity with RESULT_CANCELED, so its caller sees the
 * action as abandoned.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class ImageDistributorCancelClick implements View.OnClickListener {

    final ImageDistributorActivity activity;

    ImageDistributorCancelClick(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result has to be set before finish, or it is not the one the caller receives.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
