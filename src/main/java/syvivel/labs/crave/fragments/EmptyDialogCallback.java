/*
 * Dialog button callback whose positive button runs only the library's default handling.
 */
package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

class EmptyDialogCallback extends MaterialDialog.ButtonCallback {
    final UserProfileFragment fragment;

    EmptyDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
    }
}
