/*
 * Handles the stop-broadcast dialog. Confirming stops the broadcast on the activity, dismisses the
 * dialog, then stops recording in the background fragment, in that order.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.fragments.CraveBroadcastFragment;

class BroadcasterStopDialogCallback extends MaterialDialog.ButtonCallback {
    final LiveBroadcasterActivity activity;

    BroadcasterStopDialogCallback(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(
            final MaterialDialog dialog) {
        this.activity.stopBroadcast();
        dialog.dismiss();
        ((CraveBroadcastFragment) this.activity.backgroundFragment).stopRecording();
    }

    /**
     * Cancel only runs the default handling, so the broadcast and recording keep running.
     */
    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}
