/*
 * Click listener that opens the pages screen with the legal page type.
 */
package syvivel.labs.crave.activities;

import android.content.Intent;
import android.view.View;

class LegalPagesListener implements View.OnClickListener {

    LegalPagesListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = PagesActivity.createIntent(activity, PagesActivity.PageType.LEGAL);
        // A null intent means nothing is started.
        if (intent != null) {
            activity.startActivity(intent);
        }

    }

    final EditProfileActivity activity;

}
