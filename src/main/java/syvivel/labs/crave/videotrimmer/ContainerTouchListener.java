/*
 * Forwards each touch on a TrimmerContainerView to its gesture detector and calls performClick
 * when the detector reports a tap. It always returns false, so the view's own touch handling still
 * runs.
 */
package syvivel.labs.crave.videotrimmer;

import android.view.MotionEvent;
import android.view.View;

class ContainerTouchListener implements View.OnTouchListener {

    final TrimmerContainerView container;

    ContainerTouchListener(TrimmerContainerView trimmerContainerView) {
        this.container = trimmerContainerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(container.gestureDetector.onTouchEvent(motionEvent)) {
            container.performClick();
        }
        return false;
    }
}
