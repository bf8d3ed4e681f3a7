/*
 * Ticks by reposting itself on a main-thread Handler every 1000 ms from start until stop, each
 * time passing the whole seconds since the start date through Helpers.formatDuration to the
 * listener.
 */
package syvivel.labs.crave.gif;

import android.os.Handler;
import android.os.Looper;

import java.util.Date;

// Reports the time elapsed since a start date once a second, on the main thread.
public class ElapsedTimer implements Runnable {
    private final Date start;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ElapsedTimerListener listener;

    public ElapsedTimer(Date start) {
        this.start = start;
    }

    public void setListener(ElapsedTimerListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Removing first stops repeated start calls from running two tick chains.
        handler.removeCallbacks(this);
        handler.post(this);
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // A start date in the future gives 0; a start 75 s ago gives 75.
        long seconds = Math.max(0, (System.currentTimeMillis() - start.getTime()) / 1000);
        if (listener != null) {
            listener.onTimeChanged(Helpers.formatDuration((int) seconds));
        }
        // Reposts even without a listener, so ticking continues until stop.
        handler.postDelayed(this, 1000);
    }

    public interface ElapsedTimerListener {
        void onTimeChanged(String time);
    }
}
