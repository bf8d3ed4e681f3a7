/*
 * Dialog callback for the positive button. It asks the profile fragment to set the user's block
 * state to the opposite of whether the current user is a member.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.UserProfile;

class ToggleCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final UserProfileFragment owner;
    final UserProfile entity;

    ToggleCallback(UserProfileFragment owner, UserProfile entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        final boolean setBlockedTo = !CraveApplication.isCurrentUserMember();
        owner.requestBlockState(entity, setBlockedTo);
    }
}
