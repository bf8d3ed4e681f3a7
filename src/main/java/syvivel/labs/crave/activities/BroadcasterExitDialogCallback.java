package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;

class BroadcasterExitDialogCallback extends f.b_2 {
    final LiveBroadcasterActivity activity;

    BroadcasterExitDialogCallback(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(
            final f dialog) {
        super.b(dialog);
        dialog.dismiss();
        this.activity.finish();
    }
}
