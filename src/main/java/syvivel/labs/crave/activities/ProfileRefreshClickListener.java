/*
 * Click listener that asks for logout confirmation rather than logging out directly.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class ProfileRefreshClickListener implements View.OnClickListener {

    ProfileRefreshClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLogoutConfirmation();
    }

    final EditProfileActivity activity;

}
