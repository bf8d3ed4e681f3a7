/*
 * Click listener that forwards every press to ImageDistributorActivity.onClearSelection and keeps
 * no state of its own.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ImageDistributorSaveClick implements View.OnClickListener {

    final ImageDistributorActivity activity;

    ImageDistributorSaveClick(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClearSelection();
    }
}
