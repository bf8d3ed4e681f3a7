/*
 * Finishes the SettingsActivity it was given, which closes the settings screen when back is
 * clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
