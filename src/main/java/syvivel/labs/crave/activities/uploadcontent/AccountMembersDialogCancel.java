/*
 * Positive-button callback for a MaterialDialog over AccountMembersActivity. It ends the screen
 * with a cancelled result.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

class AccountMembersDialogCancel extends MaterialDialog.ButtonCallback {

    final AccountMembersActivity activity;

    AccountMembersDialogCancel(AccountMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The result is set before finish so that this is the result delivered to the caller.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
