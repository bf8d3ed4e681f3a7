/*
 * Click listener that ends UploadImageActivity with RESULT_CANCELED so the caller treats the
 * upload as abandoned.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class UploadImageCancelClick implements View.OnClickListener {

    final UploadImageActivity activity;

    UploadImageCancelClick(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
