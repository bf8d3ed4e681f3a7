/*
 * Dragging the start handle of a video range bar moves it and sets the range start in seconds. It
 * reads and writes the shared fields of the VideoRangeBarView it was built with: touch offset,
 * range bounds, pixel-to-second scale and the other handle's margin. Down records where the handle
 * was grabbed, each move derives a new start and layout margin from that record, and up reports
 * the finished selection.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

class LeftHandleTouchListener implements View.OnTouchListener {

    final VideoRangeBarView view;

    LeftHandleTouchListener(VideoRangeBarView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View view0, MotionEvent motionEvent) {
        // Half the handle's measured width, used to convert between the handle's left margin and
        // the bar position the range is measured from.
        int width0 = view0.getMeasuredWidth()/2;
        int rawX = (int) motionEvent.getRawX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.startHandleImage.setImageResource(R.drawable.distributer_trim_top_btn_highlighted);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view0.getLayoutParams();
                // The grab point is fixed here and reused by every later move, so moves must
                // follow this down event. Example: margin 100, half-width 20, touch at 300 gives
                // 220.
                view.startTouchOffset = rawX - layoutParams.leftMargin + width0;
                break;

            case MotionEvent.ACTION_UP:
                view.startHandleImage.setImageResource(R.drawable.distributer_trim_top_btn);
                if (view.rangeListener != null) {
                    view.rangeListener.onRangeSelected();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                int dx = rawX - view.startTouchOffset;
                // Seconds at the handle's dragged position. Continuing the example, a move to 350
                // gives dx 130 and offset 150 times secondsPerPixel.
                double offset = (dx + width0) * view.secondsPerPixel;
                // Dragging past the bar's left end leaves the handle and rangeStart as they were,
                // though the selection is still redrawn below.
                if (offset < 0) {
                    break;
                }
                // Keeps at least minRange before rangeEnd by pulling the offset back and
                // recomputing the margin from it.
                if ((view.rangeEnd - offset) < view.minRange) {
                    offset = view.rangeEnd - view.minRange;
                    dx = (int) (offset / view.secondsPerPixel) - width0;
                }
                layoutParams = (RelativeLayout.LayoutParams) view0.getLayoutParams();
                layoutParams.leftMargin = dx;
                view0.setLayoutParams(layoutParams);
                view0.requestLayout();
                view.rangeStart = offset;
                // When the span would exceed maxRange, the end handle is dragged along, its right
                // margin derived from the seconds left after the new end.
                if (view.rangeStart > 0 && view.rangeEnd - view.rangeStart > view.maxRange) {
                    view.rangeEnd = view.rangeStart+view.maxRange;
                    int endOffset = (int) ((view.duration - view.rangeEnd) / view.secondsPerPixel - width0);
                    layoutParams = (RelativeLayout.LayoutParams) view.endHandle.getLayoutParams();
                    layoutParams.rightMargin = endOffset;
                    view.endHandle.setLayoutParams(layoutParams);
                    view.endHandle.requestLayout();
                }
                if(view.rangeListener != null) {
                    view.rangeListener.onRangeChanged(view.rangeStart, view.rangeEnd);
                }
                break;
            default:
                break;
        }
        view.updateSelection();
        // Consuming every event keeps this handle receiving the move and up events of its gesture.
        return true;
    }
}
