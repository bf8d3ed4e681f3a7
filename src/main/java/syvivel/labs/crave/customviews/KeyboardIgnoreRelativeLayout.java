/*
 * Saves the view's first nonzero size and then measures it at exactly that width and height,
 * ignoring later constraints from its parent.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardIgnoreRelativeLayout extends RelativeLayout {

    private int savedWidth;
    private int savedHeight;

    public KeyboardIgnoreRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardIgnoreRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardIgnoreRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a change from zero width counts: 0x0 to 1080x1920 saves both, while a later
        // 1080x1920 to 1080x1000 leaves them saved.
        if (h > 0 && w > 0 && oldw == 0) {
            savedHeight = h;
            savedWidth = w;
        }

        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until both are positive, the parent's specs pass through unchanged.
        if (savedHeight > 0 && savedWidth > 0) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(savedWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(savedHeight, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
