/*
 * Reports a tap on a user row to the adapter's selectListener with the user bound at that time.
 * selectListener is called without a check, so the adapter must be built with a non-null one.
 */
package syvivel.labs.crave.adapters;

import android.view.View;

import syvivel.labs.crave.entities.UserProfile;

class UserRowClickListener implements View.OnClickListener {
    final UserListAdapter       adapter;
    final UserProfile           user;

    UserRowClickListener(UserListAdapter adapter, UserProfile user)
    {
        this.adapter = adapter;
        this.user    = user;
    }

    @Override
    public void onClick(View v) {

        adapter.selectListener.onUserSelected(user);
    }
}
