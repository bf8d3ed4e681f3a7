/*
 * Cancels cropping by setting the result to RESULT_CANCELED and then finishing, so the result is
 * in place before the activity closes.
 */
package syvivel.labs.crave.activities;

import android.app.Activity;
import android.view.View;

/**
 * Listener for handling crop cancellation actions
 */
class CropCancelListener implements View.OnClickListener {
    final CropImageActivity activity;

    CropCancelListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
