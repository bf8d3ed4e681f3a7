/*
 * Runs a background loop that, about once a second, posts a PositionReporter built from this
 * ticker to the main thread while a player and listener are set. pause() sets a flag that makes
 * the loop block on pauseLock. shutdown() clears running under that lock and wakes the loop so it
 * exits.
 */
package syvivel.labs.crave.gif;

import android.os.Handler;
import android.os.Looper;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlaybackTicker extends Thread {

    IjkMediaPlayer player;
    PositionListener listener;

    private boolean paused;
    private boolean running;
    /**
     * Monitor that waitWhilePaused blocks on; shutdown changes running while holding it and
     * notifies it.
     */
    private final Object pauseLock = new Object();
    private Handler handler;

    public PlaybackTicker(IjkMediaPlayer player ,PositionListener listener) {
        super();
        this.player = player;
        this.running = true;
        this.listener = listener;    
        // Bound to the main looper, so position reports run on the UI thread instead of this
        // worker thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void run() {
        super.run();
        while (running) {
            if (paused) {
                waitWhilePaused();
            }
            if (player != null) {
                if (this.listener != null) {  
                    handler.post(new PositionReporter(this));
                }
            }
            else {
                continue;
            }
            
            try {
                // An interrupt during this sleep breaks the loop and ends the thread.
                sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }
    
    private void waitWhilePaused() {
        synchronized (pauseLock) {
            try {
                // Rechecking both flags keeps a spurious wakeup waiting, while shutdown clearing
                // running releases the thread.
                while (paused && running) {
                    pauseLock.wait(); // blocks this thread until notified
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }    
    }

    public void pause() {
        paused = true;
    }

    public void shutdown() {
        pause();
        synchronized (pauseLock) {
            running = false;
            pauseLock.notifyAll();
        }
        player = null;
    }


    /**
     * Callback interface for getting player playback position
     */
    public static interface PositionListener {
        public void onPosition(long position);
    }
}
