/*
 * Click handler that calls finish on the trimming activity directly, with no confirmation step.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {
    final VideoTrimmingActivity activity;

    CloseClickListener2(VideoTrimmingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
