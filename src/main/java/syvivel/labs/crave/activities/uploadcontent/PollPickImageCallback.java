/*
 * When granted, stores pendingIndex as the poll screen's currentTarget and starts the picker's
 * camera intent with request code 30. A null intent leaves the screen open with nothing launched.
 * Rejection does nothing.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class PollPickImageCallback implements IntentLauncher.ActionCallback {
    final UploadPollActivity activity;
    final int pendingIndex;

    PollPickImageCallback(UploadPollActivity activity, int pendingIndex) {
        this.activity = activity;
        this.pendingIndex = pendingIndex;
    }

    @Override
    public void onGranted() {
        activity.currentTarget = pendingIndex;
        Intent nextIntent = activity.imagePicker.createCameraIntent();
        if (null != nextIntent)
            activity.startActivityForResult(nextIntent, 30);
    }

    @Override
    public void onRejected() {
    }
}
