/*
 * Callback for a MaterialDialog's positive button over AccountMembersActivity. Pressing it reports
 * RESULT_CANCELED to the activity's caller and closes the screen.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

class AccountMembersCancelDialog extends MaterialDialog.ButtonCallback {

    final AccountMembersActivity activity;

    AccountMembersCancelDialog(AccountMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
