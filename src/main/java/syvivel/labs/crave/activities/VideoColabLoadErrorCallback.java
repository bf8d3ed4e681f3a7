/*
 * Finishes the editor from the "no incomplete collaboration" dialog, reaching the activity through
 * the load listener that created this callback.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

class VideoColabLoadErrorCallback extends MaterialDialog.ButtonCallback {
    final VideoColabLoadListener parent;

    VideoColabLoadErrorCallback(VideoColabLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive(MaterialDialog materialDialog) {
        parent.activity.finish();
    }
}
