/*
 * Handles the post button: once a schedule is stored, it parses the activity's schedule strings to
 * numbers, repeats both future checks against the current clock, and only then posts.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class PostClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    PostClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.scheduleSet) {
            int year = Integer.parseInt(activity.scheduledYear);
            int month = Integer.parseInt(activity.scheduledMonth);
            int day = Integer.parseInt(activity.scheduledDay);
            int hour = Integer.parseInt(activity.scheduledHour);
            int minute = Integer.parseInt(activity.scheduledMinute);

            // Rechecking here rejects a schedule that became past while the screen stayed open.
            if (activity.isDateInFuture(year, month, day) && activity.isTimeInFuture(hour, minute)) {
                activity.showRestoreComplete();
            }
        }
    }
}
