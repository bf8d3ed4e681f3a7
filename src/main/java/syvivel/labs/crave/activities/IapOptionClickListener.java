/*
 * Click listener bound to one subscription package that, when tapped, starts a purchase of that
 * package's SKU through the activity's purchase manager.
 */
package syvivel.labs.crave.activities;

import android.view.View;

import syvivel.labs.crave.iap.SubscriptionPackage;

class IapOptionClickListener implements View.OnClickListener {
    final IAPActivity activity;
    /**
     * Fixed at construction, so each option view needs its own listener.
     */
    final SubscriptionPackage product;

    IapOptionClickListener(
            final IAPActivity activity,
            final syvivel.labs.crave.iap.SubscriptionPackage product) {
        this.activity = activity;
        this.product = product;
    }

    @Override
    public void onClick(
            final View view) {
        this.activity.purchaseManager.purchaseProduct(this.product.getSku());
    }
}
