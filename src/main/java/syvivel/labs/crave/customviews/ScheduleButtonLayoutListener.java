/*
 * One-shot layout callback: on the first layout of the menu view it removes itself, then applies
 * the schedule and go-live drawables to the schedule button via applyButtonImages, with 0 for the
 * third image.
 */
package syvivel.labs.crave.customviews;

import android.view.ViewTreeObserver;

import com.khittv.khittv.R;

class ScheduleButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final UGCButton button;

    ScheduleButtonLayoutListener(UGCButton uGCButton) {
        this.button = uGCButton;
    }

    @Override
    public void onGlobalLayout() {
        this.button.menuView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        UGCButton.applyButtonImages(this.button, this.button.scheduleButton, R.drawable.upload_content_button_schedule_button, R.drawable.upload_content_button_go_live_button, 0);
    }
}
