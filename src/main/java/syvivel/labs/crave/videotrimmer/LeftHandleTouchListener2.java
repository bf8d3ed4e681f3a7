/*
 * Drags the trimmer's left handle by changing its left margin. It maps the margin to a video
 * position through from and scale, and reports touches and positions to the trimmer's listener. A
 * move is ignored when the margin would be negative or when less than minRange would remain before
 * to. On release it restores the handle's look and runs a LeftHandleAnimation that applies the
 * dragged position as the new range start while the handle slides back.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

class LeftHandleTouchListener2 implements View.OnTouchListener {
    final VideoTrimmerView trimmer;

    LeftHandleTouchListener2(VideoTrimmerView trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int half_width = v.getMeasuredWidth() / 2;
        // Every event also reaches the scale detector, so a pinch is seen even while the handle is
        // being dragged.
        trimmer.scaleDetector.onTouchEvent(event);
        final int rawXPos = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trimmer.startCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator_highlighted);
                trimmer.startCropperLine.setBackgroundColor(0xFFFFFFFF);
                if (trimmer.listener != null) {
                    trimmer.listener.onTouchDown();
                }
                final RelativeLayout.LayoutParams startLp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Stores the gap between the finger and the margin, so the handle keeps its grab
                // point instead of jumping under the finger.
                trimmer.startOffset = rawXPos - startLp.leftMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger at 300 with an offset of 200 gives a margin of 100.
                final int startLpMargin = rawXPos - trimmer.startOffset;
                if (startLpMargin < 0) {
                    return true;
                }

                // Notify of change
                if (startLpMargin != trimmer.leftPadding) {
                    if (trimmer.listener != null) {
                        trimmer.listener.onUpdateBegin();
                    }
                }

                // For example, from 0, margin 100 and scale 0.05 give 5.0.
                double newEnd = trimmer.from + startLpMargin * trimmer.scale;

                // With to 6 and minRange 2, the 5.0 above leaves 1.0, so the move is dropped and
                // the handle stays put.
                if (trimmer.to - newEnd < trimmer.minRange) {
                    return true;
                }

                trimmer.leftPadding = startLpMargin;
                final RelativeLayout.LayoutParams startMoveLp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                startMoveLp.leftMargin = trimmer.leftPadding;
                v.setLayoutParams(startMoveLp);
                v.requestLayout();
                if (trimmer.listener != null) {
                    trimmer.listener.onPositionChanged(newEnd);
                }
                trimmer.updateCoverLines(half_width, trimmer.leftPadding, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (trimmer.listener != null) {
                    trimmer.listener.onTouchUp();
                }
                trimmer.startCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator);
                trimmer.startCropperLine.setBackgroundColor(Color.parseColor("#02B8D4"));

                // Keeps the margin no further left than minus half the handle's width.
                if (trimmer.leftPadding <= 0 - half_width) {
                    trimmer.leftPadding = 0 - half_width;
                    final RelativeLayout.LayoutParams firstLp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    firstLp.leftMargin = trimmer.leftPadding;
                    v.setLayoutParams(firstLp);
                    v.requestLayout();
                }

                // Perform a small animation
                double from = trimmer.from;
                // firstTo is the position under the left handle, and secondFrom is the position
                // under the right handle, counted back from to.
                double firstTo = trimmer.from + trimmer.leftPadding * trimmer.scale;
                double secondFrom = trimmer.to - trimmer.rightPadding * trimmer.scale;

                Animation anim = new LeftHandleAnimation(this, from, firstTo, secondFrom, half_width);
                anim.setDuration(300);
                // Started on the recycler; each frame of the animation updates the range and the
                // handle margin.
                trimmer.trimmerRecycler.startAnimation(anim);
                break;
        }
        return true;
    }
}
