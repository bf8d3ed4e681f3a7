/*
 * Click handler that opens the activity's date picker, which starts the date-then-time selection
 * chain.
 */
package syvivel.labs.crave.activities.live;

import android.view.View;

class DatePickerClickListener implements View.OnClickListener {
    final LiveScheduleActivity activity;

    DatePickerClickListener(LiveScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker();
    }
}
