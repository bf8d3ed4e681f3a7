/*
 * Cancel handler that closes the authentication screen and reports RESULT_CANCELED to the activity
 * that started it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class SocialAuthCancelClick implements View.OnClickListener {

    final SocialAuthActivity activity;

    SocialAuthCancelClick(SocialAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The result must be set before finish() for the caller to receive it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
