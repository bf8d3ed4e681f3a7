package syvivel.labs.crave.activities;

class ProfileDialogCallback extends com.afollestad.materialdialogs.f.b_2 {

   ProfileDialogCallback(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    // Dialog button callback
    @Override
    public void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
        activity.logout();
    }

    final EditProfileActivity activity;
}
