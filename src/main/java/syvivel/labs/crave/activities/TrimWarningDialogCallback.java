/*
 * Button handler for the pending-trim warning. The positive button submits the trim through the
 * click listener's activity, and the negative button only runs the default behavior.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class TrimWarningDialogCallback extends MaterialDialog.ButtonCallback {
    final TrimClickListener owner;
    final String postTitle;
    final String postDescription;
    final String notification;
    final boolean vip;
    final boolean premium;

    /**
     * The fields are set once here, so the submit repeats exactly what TrimClickListener read from
     * the intent.
     */
    TrimWarningDialogCallback(TrimClickListener owner, String postTitle, String postDescription, String notification, boolean vip, boolean premium) {
        this.owner = owner;
        this.postTitle = postTitle;
        this.postDescription = postDescription;
        this.notification = notification;
        this.vip = vip;
        this.premium = premium;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // User agrees to submit the trim
        owner.activity.submitTrim(postTitle, postDescription, notification, vip, premium);

    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        // User cancels
    }
}
