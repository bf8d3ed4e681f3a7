/*
 * Click listener that closes the edit profile screen by calling finish.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    FinishClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final EditProfileActivity activity;
}
