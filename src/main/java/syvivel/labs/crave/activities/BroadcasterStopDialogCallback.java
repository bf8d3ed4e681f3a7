package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.f;

import syvivel.labs.crave.fragments.CraveBroadcastFragment;

class BroadcasterStopDialogCallback extends f.b_2 {
    final LiveBroadcasterActivity activity;

    BroadcasterStopDialogCallback(
            final LiveBroadcasterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(
            final f dialog) {
        this.activity.stopBroadcast();
        dialog.dismiss();
        ((CraveBroadcastFragment) this.activity.backgroundFragment).stopRecording();
    }

    @Override
    public void c(f dialog) {
        super.c(dialog);
    }
}
