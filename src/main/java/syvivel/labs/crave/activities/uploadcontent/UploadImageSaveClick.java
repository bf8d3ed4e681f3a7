/*
 * Click listener that forwards each press to UploadImageActivity.onClearSelection.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadImageSaveClick implements View.OnClickListener {

    final UploadImageActivity activity;

    UploadImageSaveClick(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onClearSelection();
    }
}
