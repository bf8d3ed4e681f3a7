/*
 * Dragging the end handle of a video range bar moves it and sets the range end in seconds, working
 * from the right edge of the bar. It reads and writes the shared fields of the VideoRangeBarView
 * passed in: touch offset, range bounds, bar width, pixel-to-second scale and the start handle's
 * margin. Down records the grab point, each move turns it into a right margin and an end time
 * while enforcing the minimum and maximum span, and up reports the finished selection.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

class RightHandleTouchListener implements View.OnTouchListener {

    final VideoRangeBarView view;

    RightHandleTouchListener(VideoRangeBarView videoRangeBar) {
        view = videoRangeBar;
    }

    @Override
    public boolean onTouch(View view0, MotionEvent motionEvent) {
        int width0 = view0.getMeasuredWidth()/2;
        RelativeLayout.LayoutParams layoutParams;
        int rawX = (int) motionEvent.getRawX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.endHandleImage.setImageResource(R.drawable.distributer_trim_bottom_btn_highlighted);
                layoutParams = (RelativeLayout.LayoutParams) view0.getLayoutParams();
                // Saved once per gesture, so every move is measured from this down event. Example:
                // right margin 50, half-width 20, touch at 500 gives 530.
                view.endTouchOffset = (rawX + layoutParams.rightMargin) - width0;
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = view.endTouchOffset - rawX;
                // The right margin is counted from the bar's right edge, so the time comes from
                // the bar width minus it. Continuing the example with barWidth 600, a move to 480
                // gives dx 50 and offset 530 times secondsPerPixel.
                double offset = (view.barWidth - (dx+width0)) * view.secondsPerPixel;
                // Dragging past the video's end leaves the handle and rangeEnd unchanged.
                if (offset > view.duration) {
                    break;
                }
                // Holds the end at least minRange after rangeStart and recomputes the margin to
                // match the clamped time.
                if (offset - view.rangeStart < view.minRange) {
                    offset = view.rangeStart + view.minRange;
                    dx = (int) (view.barWidth - offset / view.secondsPerPixel) - width0;
                }
                layoutParams = (RelativeLayout.LayoutParams) view0.getLayoutParams();
                layoutParams.rightMargin = dx;
                view0.setLayoutParams(layoutParams);
                view0.requestLayout();
                view.rangeEnd = offset;
                // A span over maxRange pulls rangeStart forward and moves the start handle to its
                // new left margin.
                if (view.rangeEnd < view.duration && view.rangeEnd - view.rangeStart > view.maxRange) {
                    view.rangeStart = view.rangeEnd - view.maxRange;
                    int startOffset = (int) (view.rangeStart / view.secondsPerPixel) + width0;
                    layoutParams = (RelativeLayout.LayoutParams) view.startHandle.getLayoutParams();
                    layoutParams.leftMargin = startOffset;
                    view.startHandle.setLayoutParams(layoutParams);
                    view.startHandle.requestLayout();
                }
                if(view.rangeListener != null) {
                    view.rangeListener.onRangeChanged(view.rangeStart, view.rangeEnd);
                }
                break;

            case MotionEvent.ACTION_UP:
                view.endHandleImage.setImageResource(R.drawable.distributer_trim_bottom_btn);
                if (view.rangeListener != null) {
                    view.rangeListener.onRangeSelected();
                }
                break;

            default:
                break;

        }
        // Runs after every event, including those that break out early, so the drawn selection
        // follows the shared fields.
        view.updateSelection();
        return true;
    }
}
