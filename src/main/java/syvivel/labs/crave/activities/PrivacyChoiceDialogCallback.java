/*
 * Dialog handler that asks the stream activity to toggle a like on an item; the button pressed
 * decides whether the like is anonymous.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.gif.PlaylistItem;

class PrivacyChoiceDialogCallback extends MaterialDialog.ButtonCallback {
    final CraveStreamActivity activity;
    final PlaylistItem target;
    final PositionCallbacks.Listener listener;
    final int position;


    PrivacyChoiceDialogCallback(CraveStreamActivity activity, PlaylistItem target, PositionCallbacks.Listener listener, int position) {
        this.activity = activity;
        this.target = target;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Positive makes the like anonymous only for non-members; for a member, isAnonymous is
        // false.
        boolean isAnonymous = !CraveApplication.isCurrentUserMember();
        activity.toggleLike(target, listener, isAnonymous, position);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // Negative always toggles the like anonymously, whatever the membership; neither button
        // here dismisses the dialog itself.
        activity.toggleLike(target, listener, true, position);
    }
}
