/*
 * Click listener that triggers VideoDistributorActivity.uploadVideo on each press.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class VideoDistributorRefreshClick implements View.OnClickListener {

    final VideoDistributorActivity activity;

    VideoDistributorRefreshClick(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uploadVideo();
    }
}
