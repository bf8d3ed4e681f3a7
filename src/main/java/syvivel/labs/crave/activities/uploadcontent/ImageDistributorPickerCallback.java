/*
 * Handles the outcome of an IntentLauncher request for ImageDistributorActivity. When granted, it
 * starts the upload helper's camera intent under request code 30. When rejected, it closes the
 * activity.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class ImageDistributorPickerCallback implements IntentLauncher.ActionCallback {

    final ImageDistributorActivity activity;

    ImageDistributorPickerCallback(ImageDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {

        Intent imageIntent = activity.getUploadHelper().createCameraIntent();
        // A null intent means no camera intent could be built. The screen then finishes rather
        // than wait for a result that will not arrive.
        if (imageIntent != null) {
            activity.startActivityForResult(imageIntent, 30);
        } else {
            activity.finish();
        }
    }

    @Override
    public void onRejected() {
        activity.finish();
    }
}
