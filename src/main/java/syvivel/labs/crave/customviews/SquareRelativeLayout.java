/*
 * Keeps a RelativeLayout square by copying its measured width into its layout height whenever that
 * width changes.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {

    private int lastWidth;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Comparing against the last width stops the height from being rewritten and relaid out on
        // every measure pass.
        if (lastWidth != getMeasuredWidth()) {
            lastWidth = getMeasuredWidth();
            applySquareHeight();
        }
    }

    private void applySquareHeight() {
        if (lastWidth > 0) {
            // Changing layout params during measurement does not affect the current pass, so a new
            // layout is requested on a later message-loop turn.
            getLayoutParams().height = lastWidth;
            post(this::requestLayout);
        }
    }
}
