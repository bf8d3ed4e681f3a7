/*
 * Retry handler that asks the collaboration upload activity to pick an image from the gallery
 * again, passing 11 unchanged.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadColabRetryClick implements View.OnClickListener {

    final UploadVideoColabActivity activity;

    UploadColabRetryClick(UploadVideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickImageFromGallery(11);
    }
}
