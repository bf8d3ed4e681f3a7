/*
 * Sets up its own horizontal LinearLayoutManager and can stop reacting to touches, so the user
 * cannot scroll it while code still can.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

// Horizontal strip of video frames under the trimmer; user scrolling can be switched off
public class VideoTrimmerRecyclerView extends RecyclerView {
    private final LinearLayoutManager layoutManager;
    private boolean scrollingEnabled = true;

    public VideoTrimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setLayoutManager(layoutManager);
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return layoutManager;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When disabled, super is never called: the view does not intercept its children's touches
        // and refuses its own, so drags neither scroll it nor leave gesture state behind.
        return scrollingEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollingEnabled && super.onTouchEvent(e);
    }
}
