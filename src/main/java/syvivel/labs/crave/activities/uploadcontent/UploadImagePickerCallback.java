/*
 * IntentLauncher callback for UploadImageActivity. When granted, it starts the camera intent under
 * request code 30. Unlike the other picker callbacks, it never finishes the activity on failure.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class UploadImagePickerCallback implements IntentLauncher.ActionCallback {

    final UploadImageActivity activity;

    UploadImagePickerCallback(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent imageIntent = activity.getUploadHelper().createCameraIntent();
        if (imageIntent != null) {
            activity.startActivityForResult(imageIntent, 30);
        } else {
            activity.showRestoreComplete();
        }
    }

    @Override
    public void onRejected() {
        activity.showRestoreComplete();
    }
}
