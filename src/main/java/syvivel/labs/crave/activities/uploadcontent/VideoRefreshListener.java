/*
 * Click listener that reruns the video activity's source-extra handling each time its view is
 * tapped.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class VideoRefreshListener implements View.OnClickListener {
    final UploadVideoActivity activity;

    VideoRefreshListener(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so every click repeats the same call.
        activity.handleSourceExtra();
    }
}
