package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.f;

class AccountMembersCancelDialog extends f.b_2 {

    final AccountMembersActivity activity;

    AccountMembersCancelDialog(AccountMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
