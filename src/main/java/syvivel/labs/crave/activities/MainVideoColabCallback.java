package syvivel.labs.crave.activities;

import android.content.Intent;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.IntentLauncher;

/**
 * Runs once IntentLauncher reports the action as granted. It builds an intent for
 * VideoColabActivity and either starts it for a result or hands it to the purchase handling,
 * depending on the user's status. Rejection does nothing.
 */
class MainVideoColabCallback implements IntentLauncher.ActionCallback {
    final MainActivity activity;

    MainVideoColabCallback(
            final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        final Intent intent = VideoColabActivity.createIntent(this.activity, null);
        if (intent != null) {
            // Members and premium users start the screen with request code 2843; everyone else
            // goes to handlePurchaseResult with 7 and the same intent.
            if (CraveApplication.isCurrentUserMember() || CraveApplication.isUserPremium()) {
                this.activity.startActivityForResult(intent, 2843);
            } else {
                this.activity.handlePurchaseResult(7, intent);
            }
        }
    }

    @Override
    public void onRejected() {
    }
}
