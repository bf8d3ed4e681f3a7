/*
 * Click handler that hands the adapter's local accounts to the activity's presenter to be marked
 * as added. It then asks the account presenter to load members for the adapter's selected
 * accounts.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

class ManageAccountsRefreshClick implements View.OnClickListener {

    final ManageAccountsActivity activity;

    ManageAccountsRefreshClick(ManageAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both calls read from the same adapter, and this one runs before the member load.
        activity.presenter.markLocalAccountsAdded(activity.accountsAdapter.getLocalAccounts());
        activity.accountPresenter.loadMembers(activity.accountsAdapter.getSelectedAccounts());
    }
}
