/*
 * Opens the support page when the attached view is clicked, building the intent from and launching
 * through the held EditProfileActivity.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class SupportPagesListener implements View.OnClickListener {

    SupportPagesListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
       Intent intent = PagesActivity.createIntent(activity, PagesActivity.PageType.SUPPORT);
       // Skips the launch when the factory returns no intent.
       if (intent != null) {
            activity.startActivity(intent);
        }
    }

    final EditProfileActivity activity;
}
