package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

/**
 * Opens the signed-in user's own profile when clicked, using the intent built by
 * UserProfileActivity.createSelfIntent.
 */
class MainProfileClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainProfileClickListener(
            final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View v) {
        final Intent intent = UserProfileActivity.createSelfIntent(this.activity);
        // When no intent can be built the click does nothing.
        if (intent != null) {
            this.activity.startActivity(intent);
        }
    }
}
