package syvivel.labs.crave.activities.uploadcontent;

import android.app.Activity;

import com.afollestad.materialdialogs.f;

class SocialAuthDialogCancel extends f.b_2 {

    final SocialAuthActivity activity;

    SocialAuthDialogCancel(SocialAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void d(f dialog) {
        super.d(dialog);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
