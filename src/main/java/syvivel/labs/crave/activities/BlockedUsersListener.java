/*
 * Click listener that opens the user list screen with the blocked list type.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.fragments.UsersListFragment;

class BlockedUsersListener implements View.OnClickListener {

    BlockedUsersListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = UsersListActivity.createIntent(
           activity, "meta", UsersListFragment.ListType.BLOCKED, null);
        // createIntent may return null, in which case the click starts nothing.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

     final EditProfileActivity activity;
}
