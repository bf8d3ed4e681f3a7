/*
 * Opens the account management screen from settings, passing null as the second argument to
 * ManageAccountsActivity.createIntent.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.activities.uploadcontent.ManageAccountsActivity;

class SettingsManageAccountsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsManageAccountsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(ManageAccountsActivity.createIntent(activity, null));
    }
}
