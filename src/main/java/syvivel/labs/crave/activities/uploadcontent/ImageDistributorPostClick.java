/*
 * Click listener that forwards every press to ImageDistributorActivity.handleSourceExtra and keeps
 * no state of its own.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ImageDistributorPostClick implements View.OnClickListener {

    final ImageDistributorActivity activity;

    ImageDistributorPostClick(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.handleSourceExtra();
    }

}
