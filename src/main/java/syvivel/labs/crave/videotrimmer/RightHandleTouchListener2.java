/*
 * Drags the trimmer's right handle by changing its right margin, which grows as the finger moves
 * left. It maps the margin to a position counted back from to, and reports touches and positions
 * to the trimmer's listener. Moves that make the margin negative or leave less than minRange after
 * from are ignored. On release it restores the handle's look, clamps the margin and runs a
 * RightHandleAnimation that applies the dragged position as the new range end.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

class RightHandleTouchListener2 implements View.OnTouchListener {
    final VideoTrimmerView trimmer;

    RightHandleTouchListener2(VideoTrimmerView trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int half_width = v.getMeasuredWidth() / 2;
        final int rawXPos = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                trimmer.endCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator_highlighted);
                trimmer.endCropperLine.setBackgroundColor(Color.WHITE);
                if (trimmer.listener != null) {
                    trimmer.listener.onTouchDown();
                }
                final RelativeLayout.LayoutParams endLp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                // Stores the finger position plus the margin, so that the margin later equals
                // endOffset minus the finger position and the grab point is kept.
                trimmer.endOffset = rawXPos + endLp.rightMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, endOffset 500 with the finger at 420 gives a margin of 80.
                final int endLpMargin = (trimmer.endOffset - rawXPos);

                if (endLpMargin < 0) {
                    return true;
                }

                // Notify of change
                if (endLpMargin != trimmer.rightPadding) {
                    if (trimmer.listener != null) {
                        trimmer.listener.onUpdateBegin();
                    }
                }

                // For example, to 10, margin 80 and scale 0.05 give 6.0.
                double newFirsTo = trimmer.to - endLpMargin * trimmer.scale;
                // With from 5 and minRange 2, the 6.0 above leaves 1.0, so the move is dropped.
                if (newFirsTo - trimmer.from < trimmer.minRange) {
                    return true;
                }
                trimmer.rightPadding = endLpMargin;
                final RelativeLayout.LayoutParams endMoveLp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                endMoveLp.rightMargin = trimmer.rightPadding;
                v.setLayoutParams(endMoveLp);
                v.requestLayout();
                if (trimmer.listener != null) {
                    trimmer.listener.onPositionChanged(newFirsTo);
                }

                trimmer.updateCoverLines(half_width, 0, trimmer.rightPadding);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (trimmer.listener != null) {
                    trimmer.listener.onTouchUp();
                }
                trimmer.endCropperImg.setImageResource(R.drawable.distributer_trim_circle_indicator);
                trimmer.endCropperLine.setBackgroundColor(Color.parseColor("#02B8D4"));

                // Keeps the margin from going below minus half the handle's width.
                if (trimmer.rightPadding < 0 - half_width) {
                    trimmer.rightPadding = 0 - half_width;
                    final RelativeLayout.LayoutParams firstLp = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    firstLp.rightMargin = trimmer.rightPadding;
                    v.setLayoutParams(firstLp);
                    v.requestLayout();
                }

                // Perform a small animation
                double from = trimmer.from + trimmer.leftPadding * trimmer.scale;
                double to = trimmer.to;
                // This is the target range end under the handle; the animation moves the end from
                // to toward it.
                double firstTo = trimmer.to - trimmer.rightPadding * trimmer.scale;

                Animation anim = new RightHandleAnimation(this, from, to, firstTo, half_width);
                anim.setDuration(300);
                trimmer.trimmerRecycler.startAnimation(anim);
                break;
        }
        return true;
    }
}
