/*
 * Permission callback that holds an upload source; once granted it calls launchImageUpload on the
 * main activity with that source, and rejection does nothing.
 */
package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.UGCButton;
import syvivel.labs.crave.gif.IntentLauncher;

class UgcBlockRetryCallback implements IntentLauncher.ActionCallback {
    final MainActivity activity;
    final UGCButton.UGCButtonSource.UploadSource callback;

    UgcBlockRetryCallback(MainActivity activity, UGCButton.UGCButtonSource.UploadSource callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onGranted() {
        activity.launchImageUpload(this.callback);
    }

    @Override
    public void onRejected() {

    }
}
