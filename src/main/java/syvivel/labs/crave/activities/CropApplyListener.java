/*
 * Click listener that runs the crop activity's applyCrop on each click.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class CropApplyListener implements View.OnClickListener {

   CropApplyListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.applyCrop();
    }

   private final CropImageActivity activity;
}
