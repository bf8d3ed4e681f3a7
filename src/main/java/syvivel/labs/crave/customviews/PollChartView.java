/*
 * A RelativeLayout holding one bar pinned to the bottom at full width, whose height is set as a
 * percentage of this view's measured height. setProgress sets that height either at once or
 * through BarAnimation. The ChartUpdateListener receives percentage values, and any
 * AnimationListener set is passed to the animation. Because the height comes from
 * getMeasuredHeight, setProgress must run after the view has been measured, or the bar gets a
 * height of 0.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

public class PollChartView extends RelativeLayout {

    private View bar;
    private ChartUpdateListener chartUpdateListener;
    private Animation.AnimationListener animationListener;

    /**
     * Constructor
     *
     * @param context Application context
     */
    public PollChartView(Context context) {
        super(context);
        init();
    }

    /**
     * Constructor
     *
     * @param context Application context
     * @param attrs   xml attributes
     */
    public PollChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Constructor
     *
     * @param context  Application context
     * @param attrs    xml attributes
     * @param defStyle default style
     */
    public PollChartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Init
     */
    private void init() {
        bar = new View(getContext());
        bar.setBackgroundColor(Color.BLACK);

        // The bar starts at zero height; only its height changes after this.
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        bar.setLayoutParams(barParams);

        addView(bar);
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setColor(int color) {
        if (bar != null) {
            bar.setBackgroundColor(color);
        }
    }

    /**
     * Set progress of the chart
     *
     * @param progressPercent Progress percent
     * @param animate         Should you animate this change
     */
    public void setProgress(int progressPercent, boolean animate) {
        // The shadow background is applied on each setProgress, and reset removes it.
        setBackground(getResources().getDrawable(R.drawable.poll_inner_image_shadow));

        // For example, a measured height of 200 px at 35 percent gives a 70 px bar.
        float progress = getMeasuredHeight() * ((float) progressPercent / (float) 100);

        if (animate) {
            animateBar(progressPercent, (int) progress);
        } else {
            // Without animation the height is set at once, and the listener gets one call with the
            // final percent.
            bar.getLayoutParams().height = (int) progress;
            bar.requestLayout();

            if (chartUpdateListener != null) {
                chartUpdateListener.onChartUpdate(progressPercent);
            }
        }
    }

    /**
     * Sets the bar back to zero height without calling the listener.
     */
    public void reset() {
        setBackground(null);
        if (bar != null) {
            bar.getLayoutParams().height = 0;
            bar.requestLayout();
        }
    }

    /**
     * Animates bar from its current height to given 'targetHeight'
     *
     * @param targetHeight Target height
     */
    private void animateBar(int percent, int targetHeight) {
        // The listener is captured now, so setting a new one later does not affect an animation
        // already created. The animation runs on this container, but it changes the bar's layout
        // params.
        BarAnimation animation = new BarAnimation(bar, targetHeight, percent, chartUpdateListener);
        animation.setAnimationListener(animationListener);

        startAnimation(animation);
    }

    public void setOnChartUpadteListener(ChartUpdateListener listener) {
        chartUpdateListener = listener;
    }

    /**
     * Interpolates the bar's height from its value when the animation is created to the target
     * height.
     */
    private class BarAnimation extends Animation {
        View target;
        int targetHeight;
        int startHeight;
        int delta;
        private int percent;
        private ChartUpdateListener listener;

        public BarAnimation(View target, int targetHeight, int percent, ChartUpdateListener listener) {
            this.target = target;
            this.percent = percent;

            // Reading the start height here means each new animation continues from wherever the
            // bar currently is. For example, start 40 and target 100 give delta 60, so at
            // interpolatedTime 0.5 the height is 70.
            this.startHeight = target.getLayoutParams().height;
            this.targetHeight = targetHeight;

            delta = this.targetHeight - startHeight;
            this.listener = listener;

            // The final height remains because it is written to the layout params rather than to
            // the Transformation.
            setFillAfter(false);
            setDuration(350);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            target.getLayoutParams().height = startHeight + (int) (delta * interpolatedTime);
            target.requestLayout();

            if (listener != null) {
                // The reported value ramps from 0 to percent whatever the starting height, so
                // moving from 40 to 50 percent reports 0 up to 50.
                listener.onChartUpdate((int) ((float) percent * interpolatedTime));
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Returning true tells the animation framework that this animation changes layout
            // bounds.
            return true;
        }
    }

    /**
     * Receives the percentage shown, either once or on each animation frame.
     */
    public interface ChartUpdateListener {
        void onChartUpdate(int percent);
    }
}
