/*
 * Handles the positive button of the profile error dialog by closing the host activity, unless
 * that host is MainActivity.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.activities.MainActivity;

class ErrorDialogCallback extends MaterialDialog.ButtonCallback {
    final UserProfileFragment fragment;

    ErrorDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Inside MainActivity the activity stays open and only the default dialog handling runs.
        if (!(fragment.getActivity() instanceof MainActivity)) {
            fragment.getActivity().finish();
        }
    }
}
