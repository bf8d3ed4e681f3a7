/*
 * Also calls purchaseProduct with the package's SKU when clicked, just as the follow listener
 * does. The billing manager must already be set on the activity.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.iap.SubscriptionPackage;

class SubscriptionRemoveClickListener implements View.OnClickListener {
    final SubscriptionsActivity activity;
    final SubscriptionPackage account;

    SubscriptionRemoveClickListener(SubscriptionsActivity activity, SubscriptionPackage account) {
        this.activity = activity;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        activity.billingManager.purchaseProduct(account.getSku());
    }
}
