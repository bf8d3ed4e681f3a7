/*
 * Finishes the SubscriptionsActivity it holds, which closes the subscriptions screen when back is
 * clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class SubscriptionsBackClickListener implements View.OnClickListener {
    final SubscriptionsActivity activity;

    SubscriptionsBackClickListener(SubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
