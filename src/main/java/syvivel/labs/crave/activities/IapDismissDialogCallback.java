/*
 * Dialog button callback for the purchase screen whose confirm button only dismisses the dialog,
 * with no other effect.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class IapDismissDialogCallback extends MaterialDialog.ButtonCallback {
    final IAPActivity activity;

    IapDismissDialogCallback(
            final IAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(
            final MaterialDialog dialog) {
        dialog.dismiss();
    }
}
