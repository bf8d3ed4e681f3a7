/*
 * Click listener that saves the edited profile through saveProfile.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class ProfileMediaClickListener implements View.OnClickListener {

   ProfileMediaClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveProfile();
    }

    final EditProfileActivity activity;
}
