/*
 * Routes profile menu choices back to the fragment: UNBLOCK and BLOCK each open the matching
 * confirmation dialog for the profile the menu passes, any other action is ignored, and showing or
 * dismissing the menu does nothing.
 */
package syvivel.labs.crave.fragments;

import syvivel.labs.crave.customviews.ProfileMenuView;
import syvivel.labs.crave.entities.UserProfile;

class ProfileMenuListener implements ProfileMenuView.ProfileViewListener {
    final UserProfileFragment fragment;

    ProfileMenuListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMenuDismissed() {
    }

    @Override
    public void onActionSelected(ProfileAction action, UserProfile user) {
        switch (action) {
            case UNBLOCK:
                fragment.confirmUnblock(user);
                break;
            case BLOCK:
                fragment.confirmBlock(user);
                break;
        }
    }

    @Override
    public void onMenuShown() {
    }
}
