/*
 * Finishes the VideoCollaborationsActivity it holds, which closes the collaborations list when
 * back is clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoCollaborationsBackClickListener implements View.OnClickListener {
    final VideoCollaborationsActivity activity;

    VideoCollaborationsBackClickListener(VideoCollaborationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
