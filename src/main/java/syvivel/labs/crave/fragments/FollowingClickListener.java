/*
 * Opens the list of accounts that the profile user follows by passing the username and the
 * FOLLOWING list type to UsersListActivity.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.activities.UsersListActivity;

class FollowingClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    FollowingClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The user is null until the profile has loaded, so earlier clicks are ignored.
        if (fragment.user != null) {
            Intent intent = UsersListActivity.createIntent(fragment.getActivity(), fragment.user.getUsername(), UsersListFragment.ListType.FOLLOWING, null);
            // Nothing starts when createIntent returns null.
            if (intent != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
