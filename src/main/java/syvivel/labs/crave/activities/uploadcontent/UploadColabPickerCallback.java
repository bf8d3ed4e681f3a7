/*
 * Permission-style callback bound to one slot index of UploadVideoColabActivity. When granted, it
 * records that slot and launches the media helper's camera intent under request code 30.
 * Otherwise, the activity finishes.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class UploadColabPickerCallback implements IntentLauncher.ActionCallback {

    final UploadVideoColabActivity activity;
    final int index;

    UploadColabPickerCallback(UploadVideoColabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onGranted() {
        // The slot is stored before the camera starts, so it is already set when the request code
        // 30 result returns.
        activity.selectedSlot = index;
        Intent imageIntent = activity.mediaHelper.createCameraIntent();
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
