/*
 * Permission callback that, once granted, opens the live schedule screen for a result with request
 * code 2843; a null intent or a rejection does nothing.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.activities.live.LiveScheduleActivity;
import syvivel.labs.crave.gif.IntentLauncher;

class LiveScheduleCallback implements IntentLauncher.ActionCallback {
    final MainActivity activity;

    LiveScheduleCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        Intent intent = LiveScheduleActivity.createIntent(activity);
        if (null != intent) {
            activity.startActivityForResult(intent, 2843);
        }
    }

    @Override
    public void onRejected() {

    }
}
