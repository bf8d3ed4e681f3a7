/*
 * Button handler for a confirmation dialog about an item. The positive button closes the dialog
 * and asks the stream activity to dismiss the item, passing on the position listener.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.gif.PlaylistItem;

class ConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final PlaylistItem target;
    final PositionCallbacks.Listener listener;

    ConfirmDialogCallback(CraveStreamActivity activity, PlaylistItem target, PositionCallbacks.Listener listener) {
        this.activity = activity;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        // The dialog is closed first, so it is already gone when dismissEntity starts its work.
        activity.dismissEntity(target, listener);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
