/*
 * Opens the full user screen for the fragment's loaded profile, identified by its username.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.activities.UserActivity;

class OpenUserClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    OpenUserClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a profile has loaded.
        if (fragment.user != null) {
            Intent intent = UserActivity.createIntent(fragment.getActivity(), fragment.user.getUsername());
            // The launch is skipped when createIntent returns null.
            if (intent != null) {
                fragment.startActivity(intent);
            }
        }
    }
}
