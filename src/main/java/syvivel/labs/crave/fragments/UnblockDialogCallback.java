/*
 * Dialog callback that asks the fragment to change the block state of the given user. The value it
 * requests depends on which button was pressed and on whether the current user is a member.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.UserProfile;

class UnblockDialogCallback extends MaterialDialog.ButtonCallback {
    final UserProfileFragment fragment;
    final UserProfile user;

    UnblockDialogCallback(UserProfileFragment fragment, UserProfile profile) {
        this.fragment = fragment;
        this.user = profile;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The second argument is false for a member and true otherwise.
        boolean authEnabled = CraveApplication.isCurrentUserMember();
        fragment.requestBlockState(user, !authEnabled);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        // The negative button passes true in every case, whatever the membership.
        fragment.requestBlockState(user, true);
    }
}
