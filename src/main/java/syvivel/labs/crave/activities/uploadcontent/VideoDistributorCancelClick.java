/*
 * Click listener that ends VideoDistributorActivity with RESULT_CANCELED.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class VideoDistributorCancelClick implements View.OnClickListener {

    final VideoDistributorActivity activity;

    VideoDistributorCancelClick(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
