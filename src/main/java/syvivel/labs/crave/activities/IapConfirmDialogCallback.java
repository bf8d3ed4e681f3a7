package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;

class IapConfirmDialogCallback extends f.b_2 {
    final IAPActivity activity;

    IapConfirmDialogCallback(
            final IAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(
            final f dialog) {
        if (this.activity.purchaseManager != null) {
            this.activity.restoring = true;
            this.activity.purchaseManager.restore();
        }
        dialog.dismiss();
    }
}
