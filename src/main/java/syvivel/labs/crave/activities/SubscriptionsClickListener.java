/*
 * Opens the subscriptions screen when the attached view is clicked, building the intent from and
 * launching through the held EditProfileActivity.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class SubscriptionsClickListener implements View.OnClickListener {

    SubscriptionsClickListener(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(SubscriptionsActivity.createIntent(activity));
    }

    final EditProfileActivity activity;
}
