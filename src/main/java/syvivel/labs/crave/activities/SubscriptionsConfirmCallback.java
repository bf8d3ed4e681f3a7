/*
 * Handles the positive button of a restore-purchases prompt on the subscriptions screen.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class SubscriptionsConfirmCallback extends MaterialDialog.ButtonCallback {
    final SubscriptionsActivity activity;

    SubscriptionsConfirmCallback(SubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        // The restoreAttempted flag is set only when a billing manager exists and a restore is
        // actually requested. The dialog is dismissed in both cases.
        if (activity.billingManager != null) {
            activity.restoreAttempted = true;
            activity.billingManager.restorePurchases();
        }
        materialDialog.dismiss();
    }
}
