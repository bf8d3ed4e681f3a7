/*
 * Draws a thin vertical bar over a RelativeLayout at a horizontal spot that maps a value in
 * [minPosition, maxPosition] onto the layout's measured width. setRange stores the value range,
 * onMeasure records the width and this view's own left margin, and updateScale turns them into
 * value units per pixel. setCurrentPosition then converts a value into the bar's left margin,
 * hiding the bar when the value is outside the range.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class ProgressTrackingLayout extends RelativeLayout {

    /**
     * Value units per pixel, that is, range divided by measuredWidth. It stays 0 until both the
     * range and the width are known.
     */
    private double scale;
    private double maxPosition;
    private double minPosition;
    private double range;

    private int measuredWidth;
    private int leftMargin;

    private View indicatorView;

    public ProgressTrackingLayout(Context context) {
        super(context);
        initIndicator();
    }

    public ProgressTrackingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    public ProgressTrackingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIndicator();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The width is recorded only once a positive range exists. setRange recomputes the scale
        // itself if the width arrives first.
        if (measuredWidth != getMeasuredWidth() && range > 0) {
            measuredWidth = getMeasuredWidth();
            // The cast requires this view's parent to hand it RelativeLayout.LayoutParams. The
            // margin is added to every computed bar position.
            leftMargin = ((LayoutParams)getLayoutParams()).leftMargin;
            updateScale();
        }
    }

    /**
     * The bar is 3dp wide, fills the height, is anchored to the left edge and starts GONE until a
     * position within range is set.
     */
    private void initIndicator() {
        int viewWidth = Helpers.dpToPx(getContext(), 3);
        indicatorView = new View(getContext());
        LayoutParams params = new LayoutParams(viewWidth, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        indicatorView.setLayoutParams(params);
        indicatorView.setBackgroundColor(getResources().getColor(R.color.action));
        indicatorView.setVisibility(View.GONE);
        addView(indicatorView);
    }

    private void updateScale() {
        scale = range / measuredWidth;
    }

    public void setCurrentPosition(double currentPosition) {
        if (currentPosition > maxPosition || currentPosition < minPosition) {
            indicatorView.setVisibility(GONE);
        } else {
            indicatorView.setVisibility(VISIBLE);
        }

        // The bar is centred on the position by subtracting half its width. For example, with
        // range 0..100, width 200 and a scale of 0.5, position 25 gives 50px, minus a half width
        // of 4 gives 46, plus a leftMargin of 10 gives 56.
        int halfViewWidth = indicatorView.getMeasuredWidth() / 2;
        int positionMargin = (int) ((currentPosition - minPosition) / scale - halfViewWidth);
        int margin = leftMargin + positionMargin;

        LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
        layoutParams.leftMargin = margin;
        indicatorView.setLayoutParams(layoutParams);
        indicatorView.requestLayout();
    }

    public void hideIndicator() {
        indicatorView.setVisibility(GONE);
    }

    /**
     * This can be called before or after the first measure. The scale is only computed once a
     * width has been measured.
     */
    public void setRange(double minPosition, double maxPosition) {
        this.minPosition = minPosition;
        this.maxPosition = maxPosition;
        this.range = this.maxPosition - this.minPosition;

        if (measuredWidth > 0) {
            updateScale();
        }
    }
}
