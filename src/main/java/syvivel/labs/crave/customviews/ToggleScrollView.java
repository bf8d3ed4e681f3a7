/*
 * A ScrollView whose interception of child touch events can be switched off with
 * setScrollingEnabled; scrolling starts enabled.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ToggleScrollView extends ScrollView {
	private boolean scrollingEnabled = true;

	public ToggleScrollView(Context context) {
        super(context);
    }

    public ToggleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToggleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
    	// When scrolling is disabled, returning false leaves the touch stream with the children,
    	// so a drag over them no longer becomes a scroll of this view.
    	return scrollingEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    public void setScrollingEnabled(boolean enabled) {
    	scrollingEnabled = enabled;
    }
}
