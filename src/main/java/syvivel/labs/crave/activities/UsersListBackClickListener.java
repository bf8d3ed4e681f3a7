/*
 * Finishes the UsersListActivity it holds, which closes the users list when back is clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class UsersListBackClickListener implements View.OnClickListener {
    final UsersListActivity activity;

    UsersListBackClickListener(UsersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
