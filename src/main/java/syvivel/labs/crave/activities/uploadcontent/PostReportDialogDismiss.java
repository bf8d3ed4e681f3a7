package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.f;

class PostReportDialogDismiss extends f.b_2 {

    final PostReportActivity activity;

    PostReportDialogDismiss(PostReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        super.b(dialog);
        activity.finish();
    }
}
