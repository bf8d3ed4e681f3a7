/*
 * Wraps a GestureDetector that calls back into this listener; the owner must pass its touch events
 * to onTouchEvent, and onSingleTapUp forwards them to the TapListener that has been set.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

// Reports single taps from the touch events it is given.
public class TapDetector extends GestureDetector.SimpleOnGestureListener {
    private final GestureDetector detector;
    private TapListener listener;

    public TapDetector(Context context) {
        detector = new GestureDetector(context, this);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    public void setListener(TapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (listener != null) {
            listener.onSingleTap();
        }
        return true;
    }

    public interface TapListener {
        void onSingleTap();
    }
}
