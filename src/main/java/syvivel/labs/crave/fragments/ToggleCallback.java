package syvivel.labs.crave.fragments;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.UserProfile;

class ToggleCallback extends com.afollestad.materialdialogs.f.b_2 {
    final UserProfileFragment owner;
    final UserProfile entity;

    ToggleCallback(UserProfileFragment owner, UserProfile entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        final boolean setBlockedTo = !CraveApplication.isProfileBlocked();
        owner.setUserBlocked(entity, setBlockedTo);
    }
}
