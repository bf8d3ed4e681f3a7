/*
 * Positive-button callback for a MaterialDialog over ManageAccountsActivity. It sets
 * RESULT_CANCELED and then finishes.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ManageAccountsDialogCancel extends MaterialDialog.ButtonCallback {

    final ManageAccountsActivity activity;

    ManageAccountsDialogCancel(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The result is set before finish so the caller receives the cancellation.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
