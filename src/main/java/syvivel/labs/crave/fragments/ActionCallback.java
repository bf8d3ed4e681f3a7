/*
 * Dialog button callback that, on the positive button, runs the default handling and then asks the
 * owning profile fragment to send an unblock request for the stored profile.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.entities.UserProfile;

class ActionCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
    final UserProfileFragment owner;
    final UserProfile entity;

    ActionCallback(UserProfileFragment owner, UserProfile entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        super.onPositive(dialog);
        owner.sendUnblockRequest(entity);
    }
}
