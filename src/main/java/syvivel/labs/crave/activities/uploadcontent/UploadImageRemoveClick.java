/*
 * Click listener that forwards each press to UploadImageActivity.handleSourceExtra.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadImageRemoveClick implements View.OnClickListener {

    final UploadImageActivity activity;

    UploadImageRemoveClick(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleSourceExtra();
    }
}
