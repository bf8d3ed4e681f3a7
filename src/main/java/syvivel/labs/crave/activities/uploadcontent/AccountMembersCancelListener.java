/*
 * Click handler that closes the members screen with RESULT_CANCELED. The result is set before
 * finish so that the caller receives it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;
import android.view.View;

class AccountMembersCancelListener implements View.OnClickListener {
    final AccountMembersActivity activity;

    AccountMembersCancelListener(AccountMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
