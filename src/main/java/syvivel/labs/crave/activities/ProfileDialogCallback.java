/*
 * Dialog button callback that logs the user out when the positive button is pressed; other buttons
 * keep the base callback's behaviour.
 */
package syvivel.labs.crave.activities;

class ProfileDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

   ProfileDialogCallback(EditProfileActivity activity) {
        super();
        this.activity = activity;
    }

    // Dialog button callback
    @Override
    public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
        // Base handling runs first, then logout.
        super.onPositive(dialog);
        activity.logout();
    }

    final EditProfileActivity activity;
}
