/*
 * Handler for the unblock success dialog; its positive button does nothing beyond the base
 * callback.
 */
package syvivel.labs.crave.gif;

import com.afollestad.materialdialogs.MaterialDialog;

final class UnblockSuccessDialogCallback extends MaterialDialog.ButtonCallback {
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
