/*
 * Confirms removal of one collaboration segment. The slot index is fixed when the callback is
 * created, and the removal happens only if the adapter exists.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class VideoColabDialogCallback extends MaterialDialog.ButtonCallback {
    final VideoColabActivity activity;
    final int index;

    VideoColabDialogCallback(VideoColabActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        if (activity.adapter != null) {
            activity.adapter.removeSegment(index);
        }
    }
}
