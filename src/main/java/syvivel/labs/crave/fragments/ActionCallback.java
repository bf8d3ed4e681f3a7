package syvivel.labs.crave.fragments;

import syvivel.labs.crave.entities.UserProfile;

class ActionCallback extends com.afollestad.materialdialogs.f.b_2 {
    final UserProfileFragment owner;
    final UserProfile entity;

    ActionCallback(UserProfileFragment owner, UserProfile entity) {
        this.owner = owner;
        this.entity = entity;
    }

    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
        owner.reportUserRequest(entity);
    }
}
