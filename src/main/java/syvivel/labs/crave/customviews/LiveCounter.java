/*
 * A countdown label built on CountingTextView that starts by showing 5 and keeps a listener for
 * the run. startCountdown stores the listener before calling startCounting. Each onTick posts a
 * LiveCounterTicker to the view's message queue, so it runs on the UI thread.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.khittv.khittv.R;

public class LiveCounter extends CountingTextView {

    Animation scaleAnimation;

    int count;

    CountListener counterListener;

    public LiveCounter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCounter();
    }

    public LiveCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCounter();
    }

    public void startCountdown(long delayMillis, CountListener countListener) {
        this.counterListener = countListener;
        startCounting(delayMillis);
    }

    @Override
    protected void onTick() {
        post(new LiveCounterTicker(this));
    }

    private void initCounter() {
        count = 5;
        setText(String.valueOf(count));
        scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_animation);
    }

    @Override
    public void resetCounter() {
        // The parent is reset first, then the count, the text and the white colour go back to
        // their starting values.
        super.resetCounter();
        count = 5;
        setText(String.valueOf(count));
        setTextColor(Color.WHITE);
    }

    public interface CountListener {
        void onCount(int delta);
    }
}
