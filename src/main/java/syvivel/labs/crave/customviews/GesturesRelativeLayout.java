/*
 * A RelativeLayout that turns the touches it receives into a tap, a swipe up or a swipe down
 * through a GestureDetector. onTouchEvent sends every event to the detector. A listener set with
 * setGesturesRelativeLayoutListener is told the result, and with no listener, taps are still
 * consumed and flings are not.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class GesturesRelativeLayout extends RelativeLayout {

    public interface GesturesRelativeLayoutListener {
        void onTap();

        void onSwipeUp();

        void onSwipeDown();
    }

    private GestureDetector gestureDetector;
    private GesturesRelativeLayoutListener listener;

    public GesturesRelativeLayout(Context context) {
        super(context);
        init();
    }

    public GesturesRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GesturesRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on the down event makes onTouchEvent claim the gesture. Otherwise
                // the later events, which taps and flings need, would not reach this view.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onTap();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The vertical speed must exceed the horizontal speed. With velocityX 800 and
                // velocityY -1200 this is a swipe up, and equal speeds are ignored.
                if (listener == null || Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                // Screen y grows downward, so a positive vertical velocity is a swipe down.
                if (velocityY > 0) {
                    listener.onSwipeDown();
                } else {
                    listener.onSwipeUp();
                }
                return true;
            }
        });
    }

    public void setGesturesRelativeLayoutListener(GesturesRelativeLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that child views do not consume reach this method.
        return gestureDetector.onTouchEvent(event);
    }
}
