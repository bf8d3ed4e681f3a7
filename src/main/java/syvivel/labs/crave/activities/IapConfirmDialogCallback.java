/*
 * Confirm handler for the restore-purchases dialog: it starts a restore through the activity's
 * purchase manager and always dismisses the dialog.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class IapConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final IAPActivity activity;

    IapConfirmDialogCallback(
            final IAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(
            final MaterialDialog dialog) {
        if (this.activity.purchaseManager != null) {
            // The flag is set before the restore starts; with no purchase manager nothing is
            // restored, but the dialog still closes.
            this.activity.restoring = true;
            this.activity.purchaseManager.restorePurchases();
        }
        dialog.dismiss();
    }
}
