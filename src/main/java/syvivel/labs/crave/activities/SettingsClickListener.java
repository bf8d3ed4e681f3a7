/*
 * Click listener that opens the settings screen; unlike the page listeners, it starts the intent
 * without a null check.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    SettingsClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       activity.startActivity(SettingsActivity.createIntent(activity));
    }

    final EditProfileActivity activity;
}
