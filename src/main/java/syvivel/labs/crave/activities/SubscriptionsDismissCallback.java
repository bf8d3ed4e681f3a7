/*
 * A positive-button handler that only dismisses its dialog. Every other button keeps
 * MaterialDialog.ButtonCallback's default behaviour.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class SubscriptionsDismissCallback extends MaterialDialog.ButtonCallback {
    final SubscriptionsActivity activity;

    SubscriptionsDismissCallback(SubscriptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        materialDialog.dismiss();
    }
}
