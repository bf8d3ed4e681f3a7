/*
 * Opens the profile editor for the fragment's current user and expects a result under
 * CODE_EDIT_PROFILE, so the fragment can react to edits when the editor closes.
 */
package syvivel.labs.crave.fragments;

import android.content.Intent;
import android.view.View;

import syvivel.labs.crave.activities.EditProfileActivity;

class EditProfileClickListener implements View.OnClickListener {
    final UserProfileFragment fragment;

    EditProfileClickListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = EditProfileActivity.newIntent(fragment.rootView.getContext(), fragment.user);
        // newIntent can return null, and then nothing is launched.
        if (intent != null) {
            fragment.startActivityForResult(intent, UserProfileFragment.CODE_EDIT_PROFILE);
        }
    }
}
