package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;

class IapDismissDialogCallback extends f.b_2 {
    final IAPActivity activity;

    IapDismissDialogCallback(
            final IAPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(
            final f dialog) {
        dialog.dismiss();
    }
}
