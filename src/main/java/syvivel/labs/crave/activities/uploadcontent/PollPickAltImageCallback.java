/*
 * When granted, stores pendingIndex as currentTarget and starts the picker's image search intent
 * with request code 50. If the picker returns no intent, the poll screen is finished instead.
 * Rejection does nothing.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Intent;

import syvivel.labs.crave.gif.IntentLauncher;

class PollPickAltImageCallback implements IntentLauncher.ActionCallback {
    final UploadPollActivity activity;
    final int pendingIndex;

    PollPickAltImageCallback(UploadPollActivity activity, int pendingIndex) {
        this.activity = activity;
        this.pendingIndex = pendingIndex;
    }

    @Override
    public void onGranted() {
        activity.currentTarget = pendingIndex;
        Intent nextIntent = activity.imagePicker.createImageSearchIntent();
        if (null != nextIntent)
            activity.startActivityForResult(nextIntent, 50);
        else
            activity.finish();
    }

    @Override
    public void onRejected() {
    }
}
