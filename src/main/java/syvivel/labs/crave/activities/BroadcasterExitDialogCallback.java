/*
 * Handles the confirm button of a dialog on the broadcaster screen: it runs the default handling,
 * dismisses the dialog, then finishes the activity, so confirming leaves the screen.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class BroadcasterExitDialogCallback extends MaterialDialog.ButtonCallback {
    final LiveBroadcasterActivity activity;

    BroadcasterExitDialogCallback(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(
            final MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        this.activity.finish();
    }
}
