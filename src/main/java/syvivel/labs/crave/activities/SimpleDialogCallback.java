/*
 * Dialog handler for dialogs that only need acknowledging; the positive button runs the default
 * ButtonCallback behavior and nothing else.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class SimpleDialogCallback extends MaterialDialog.ButtonCallback {
    final CraveActivity owner;

    SimpleDialogCallback(CraveActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // User clicks Ok: do nothing
    }
}
