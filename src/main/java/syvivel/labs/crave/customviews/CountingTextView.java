/*
 * A countdown TextView driven by a Handler on the main looper. startCounting posts ticker, which
 * calls onTick and reposts itself every interval milliseconds while counting is true. The default
 * onTick works out the seconds left until targetDate and shows them as HH:MM:SS, or HH:MM when
 * seconds are hidden. It fires onAlert once within the alert window, onTick on every step, and
 * onFinish once zero is reached, then stops. Text set through setStaticText stays on screen until
 * the next startCounting clears it. Subclasses can override onTick to count something else.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;
import java.util.Locale;

import syvivel.labs.crave.gif.TimeDifference;

public class CountingTextView extends TextView {

    public interface CountingListener {
        void onTick(TimeDifference difference);

        void onAlert(TimeDifference difference);

        void onFinish(TimeDifference difference);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // counting is checked again after onTick because onTick may call stopCountdown on
            // reaching zero, and a repost at that point would restart the loop.
            if (counting) {
                onTick();
                if (counting) {
                    handler.postDelayed(this, interval);
                }
            }
        }
    };
    private boolean counting;
    private long interval = 1000L;
    private Date targetDate;
    /**
     * -1 means no alert, since onTick compares it only with a positive number of seconds, so
     * seconds <= -1 is never true.
     */
    private int alertSeconds = -1;
    private boolean alerted;
    private boolean hideSeconds;
    private String staticText;
    private CountingListener countingListener;

    public CountingTextView(Context context) {
        super(context);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCountdown(Date targetDate, long intervalMillis) {
        this.targetDate = targetDate;
        this.interval = intervalMillis;
        this.alerted = false;
    }

    public void setAlert(int seconds) {
        this.alertSeconds = seconds;
    }

    public void setHideSeconds(boolean hideSeconds) {
        this.hideSeconds = hideSeconds;
    }

    public void setCountingListener(CountingListener listener) {
        this.countingListener = listener;
    }

    public void setStaticText(String text) {
        this.staticText = text;
        setText(text);
    }

    public void startCounting(Date targetDate, long intervalMillis) {
        setCountdown(targetDate, intervalMillis);
        startCounting();
    }

    public void startCounting(long intervalMillis) {
        this.interval = intervalMillis;
        startCounting();
    }

    public void startCounting() {
        // Pending ticks are removed first, so that starting twice does not run two chains that
        // each tick once per interval.
        handler.removeCallbacks(ticker);
        counting = true;
        // Clearing staticText lets showRemaining write the countdown again.
        staticText = null;
        handler.post(ticker);
    }

    public void stopCountdown() {
        counting = false;
        handler.removeCallbacks(ticker);
    }

    public void resetCounter() {
        stopCountdown();
        // Unlike stopCountdown alone, this also re-arms the one-time alert for the next run.
        alerted = false;
    }

    /** One step of the count; by default counts down to the target date. */
    protected void onTick() {
        if (targetDate == null) {
            return;
        }
        TimeDifference difference = new TimeDifference(targetDate, new Date());
        long seconds = difference.getSeconds();
        // At zero or past the target, the count stops and shows 00:00:00 before onFinish, so the
        // listener sees the final text.
        if (seconds <= 0) {
            stopCountdown();
            showRemaining(0);
            if (countingListener != null) {
                countingListener.onFinish(difference);
            }
            return;
        }
        showRemaining(seconds);
        if (countingListener == null) {
            return;
        }
        // With setAlert(60), the step that reads 59 seconds fires onAlert once, and alerted keeps
        // later steps from firing it again.
        if (!alerted && seconds <= alertSeconds) {
            alerted = true;
            countingListener.onAlert(difference);
        }
        countingListener.onTick(difference);
    }

    private void showRemaining(long seconds) {
        // Static text takes precedence, so ticks still run but leave the text alone.
        if (staticText != null) {
            return;
        }
        if (hideSeconds) {
            // 3725 seconds shows as "01:02:05", or "01:02" with seconds hidden. Hours are not
            // wrapped, because %02d sets only a minimum width, so 100 hours shows as "100:00".
            setText(String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60));
        } else {
            setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
    }
}
