/*
 * Click listener that switches the collab screen between two states. If the crop image view is
 * visible, it calls showRestoreComplete; otherwise it calls showPreview.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadColabToggleClick implements View.OnClickListener {

    final UploadVideoColabActivity activity;

    UploadColabToggleClick(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.cropImageView.getVisibility() == View.VISIBLE) {
            activity.showRestoreComplete();
        } else {
            activity.showPreview();
        }
    }
}
