package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Click listener that opens the current user's profile through
 * MainActivity.openCurrentUserProfile.
 */
class MainClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainClickListener(
            final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View v) {
        this.activity.openCurrentUserProfile();
    }
}
