/*
 * Click handler that closes the schedule screen by finishing the activity it was given.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    BackButtonListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
