package syvivel.labs.crave.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

import syvivel.labs.crave.activities.MainActivity;

class ErrorDialogCallback extends MaterialDialog.ButtonCallback {
    final UserProfileFragment fragment;

    ErrorDialogCallback(UserProfileFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        if (!(fragment.getActivity() instanceof MainActivity)) {
            fragment.getActivity().finish();
        }
    }
}
