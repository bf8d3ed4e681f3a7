/*
 * Click listener that forwards each press to VideoDistributorActivity.handleSourceExtra.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class VideoDistributorSaveClick implements View.OnClickListener {

    final VideoDistributorActivity activity;

    VideoDistributorSaveClick(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.handleSourceExtra();
    }
}
