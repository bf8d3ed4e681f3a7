/*
 * Back-button handler that finishes the activity hosting the profile fragment.
 */
package syvivel.labs.crave.fragments;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final UserProfileFragment fragment;

    BackClickListener2(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Guards against clicks after the fragment is detached, when getActivity() returns null.
        if (fragment.isAdded() && fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }
}
