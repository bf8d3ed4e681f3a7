/*
 * Finishes the UserActivity it holds, which closes the user screen when back is clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class UserBackClickListener implements View.OnClickListener {
    final UserActivity activity;

    UserBackClickListener(UserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
