/*
 * Finishes the VideoColabActivity it holds, which closes the collaboration editor when back is
 * clicked.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoColabBackClickListener implements View.OnClickListener {
    final VideoColabActivity activity;

    VideoColabBackClickListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
