/*
 * Dialog callback for SocialAuthActivity in which both the positive and the neutral button end the
 * screen with RESULT_CANCELED. Each handler calls the superclass first.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

class SocialAuthDialogCancel extends MaterialDialog.ButtonCallback {

    final SocialAuthActivity activity;

    SocialAuthDialogCancel(SocialAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    /**
     * The neutral button takes the same cancel path as the positive one, so neither reports
     * success.
     */
    @Override
    public void onNeutral(MaterialDialog dialog) {
        super.onNeutral(dialog);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
