/*
 * Asks the billing manager to restore purchases when clicked. Unlike the confirm callback, it
 * leaves restoreAttempted unchanged, and it does nothing without a manager.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class SubscriptionsRefreshClickListener implements View.OnClickListener {
    final SubscriptionsActivity activity;

    SubscriptionsRefreshClickListener(SubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.billingManager != null)
            activity.billingManager.restorePurchases();
    }
}
