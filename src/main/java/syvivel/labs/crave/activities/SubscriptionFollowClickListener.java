/*
 * Starts a subscription purchase when clicked by passing the package's SKU to the subscriptions
 * screen's billing manager. That manager must exist when the click arrives.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.iap.SubscriptionPackage;

class SubscriptionFollowClickListener implements View.OnClickListener {
    final SubscriptionsActivity activity;
    final SubscriptionPackage account;

    SubscriptionFollowClickListener(SubscriptionsActivity activity, SubscriptionPackage account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        activity.billingManager.purchaseProduct(account.getSku());
    }
}
