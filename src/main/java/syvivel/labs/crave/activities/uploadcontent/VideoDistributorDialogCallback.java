package syvivel.labs.crave.activities.uploadcontent;

import com.afollestad.materialdialogs.f;

class VideoDistributorDialogCallback extends f.b_2 {

    final VideoDistributorActivity activity;

    VideoDistributorDialogCallback(VideoDistributorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(f dialog) {
        activity.openTrimmer();
    }

    @Override
    public void c(f dialog) {
        dialog.dismiss();
    }
}
