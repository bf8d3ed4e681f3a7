/*
 * Waits until the recycler view has laid out the adapter's first fan row, then shows the
 * activity's help overlay at that row's top and height.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class VideoColabLayoutListener implements View.OnLayoutChangeListener {
    final VideoColabActivity activity;

    VideoColabLayoutListener(VideoColabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // A negative first fan position means there is no fan row, so nothing happens.
        if (activity.adapter != null && activity.adapter.getFirstFanPosition()>= 0) {
            View fan = activity.recyclerView.getLayoutManager().findViewByPosition(activity.adapter.getFirstFanPosition());
            // The row may not be laid out yet. Returning keeps the listener attached, so a later
            // layout pass tries again.
            if (fan == null) {
                return;
            }
            int position = fan.getTop();
            int height = fan.getHeight();
            activity.showHelpOverlay(position, height);
            // Detaching here stops later layout changes from showing the overlay again.
            activity.recyclerView.removeOnLayoutChangeListener(this);
        }
    }
}
