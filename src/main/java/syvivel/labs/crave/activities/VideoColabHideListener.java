/*
 * Hides the editor's fan guide overlay on click by setting it to GONE, so it also takes no layout
 * space.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoColabHideListener implements View.OnClickListener {
    final VideoColabActivity activity;

    VideoColabHideListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.fanGuideLayout.setVisibility(View.GONE);
    }
}
