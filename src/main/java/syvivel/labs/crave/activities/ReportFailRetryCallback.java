/*
 * Permission callback that holds an upload source; once granted it calls launchVideoUpload on the
 * main activity with that source, and rejection does nothing.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.UGCButton;
import syvivel.labs.crave.gif.IntentLauncher;

class ReportFailRetryCallback implements IntentLauncher.ActionCallback {
    final MainActivity activity;
    final UGCButton.UGCButtonSource.UploadSource callback;

    ReportFailRetryCallback(MainActivity activity, UGCButton.UGCButtonSource.UploadSource callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        activity.launchVideoUpload(this.callback);
    }

    @Override
    public void onRejected() {

    }
}
