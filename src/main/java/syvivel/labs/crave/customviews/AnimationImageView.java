/*
 * ImageView that plays its drawable once as a frame animation and then hides itself. The drawable
 * is read again as an AnimationDrawable at construction and on every setImageResource. start
 * restarts the animation and posts a Handler callback, delayed by the sum of the frame durations,
 * that ends in onFinished, which sets visibility to GONE and notifies the listener.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AnimationImageView extends ImageView {

    private AnimationDrawable drawable;

    private Handler handler;

    public interface AnimationFinishListener {

        void onAnimationEnd();
    }

    private AnimationFinishListener listener;

    public AnimationImageView(Context context) {
        super(context);
        refreshDrawable();
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshDrawable();
    }

    public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        refreshDrawable();
    }

    private void refreshDrawable() {
        try {
            // A null drawable casts to null; any other drawable that is not an animation throws
            // and leaves the previous value, so start only runs with an AnimationDrawable.
            drawable = (AnimationDrawable) getDrawable();
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        }
    }

    public void start() {
        if (drawable != null) {
            // The end callback is scheduled again before restarting, so calling start during
            // playback pushes the hide back by a full cycle instead of hiding mid-animation.
            scheduleEnd();
            if (drawable.isRunning()) {
                drawable.stop();
                clearAnimation();
            }
            setVisibility(VISIBLE);
            drawable.start();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        refreshDrawable();
    }

    private void scheduleEnd() {
        // Drops the pending end callback from an earlier start, so one restart yields one
        // onFinished.
        cancelScheduled();
        handler = new Handler();
        handler.postDelayed(new AnimationImageRunnable(this), getTotalDuration());
    }

    private void cancelScheduled() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public int getTotalDuration() {
        int duration = 0;
        if (drawable != null) {
            // Sums the per-frame durations in ms, e.g. 10 frames of 50 ms give 500; with no
            // drawable it returns 0.
            for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
                duration += drawable.getDuration(i);
            }
        }
        return duration;
    }

    final void onFinished() {
        setVisibility(GONE);
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
