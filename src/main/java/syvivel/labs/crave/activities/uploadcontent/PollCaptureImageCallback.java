/*
 * When the launcher's action is granted, stores pendingIndex as the poll screen's currentTarget
 * and opens the system image gallery picker with request code 40. The target is set before
 * launching so it is already in place when the result returns. Rejection does nothing.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;
import android.provider.MediaStore;

import syvivel.labs.crave.gif.IntentLauncher;

class PollCaptureImageCallback implements IntentLauncher.ActionCallback {
    final UploadPollActivity activity;
    final int pendingIndex;

    PollCaptureImageCallback(UploadPollActivity activity, int pendingIndex) {
        this.activity = activity;
        this.pendingIndex = pendingIndex;
    }

    @Override
    public void onGranted() {
        activity.currentTarget = pendingIndex;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 40);
    }

    @Override
    public void onRejected() {
    }
}
