/*
 * Click listener that closes the upload-link activity it holds whenever its view is tapped.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class UploadLinkBackListener implements View.OnClickListener {
    final UploadLinkActivity activity;

    UploadLinkBackListener(UploadLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any tap ends the activity.
        activity.finish();
    }
}
