/*
 * Click handler that asks the members screen's presenter to load the adapter's members, reading
 * getMembers at click time so the adapter's current list is used.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

import syvivel.labs.crave.adapters.AccountMemberAdapter;

class AccountMemberSelectListener implements View.OnClickListener {
    final AccountMembersActivity activity;
    final AccountMemberAdapter item;

    AccountMemberSelectListener(AccountMembersActivity activity, AccountMemberAdapter adapter) {
        this.activity = activity;
        this.item = adapter;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadMembers(item.getMembers());
    }
}
