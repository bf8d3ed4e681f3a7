/*
 * Wraps an IjkMediaPlayer that draws on a SurfaceView child, with prepare() building a new player
 * and starting async preparation. While playing, a ProgressTimer thread ticks every 50 ms into a
 * ProgressListener. pausePlayback, shared by pause and stop, ends the ticker and notifies the
 * TrimmerPlayerListener on the UI thread. Ranges are seconds as doubles and player positions are
 * milliseconds, so comparisons and seeks multiply by 1000.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

// Plays one local video between a start and an end position (seconds), pausing at the end
public class TrimmerPlayer extends FrameLayout implements SurfaceHolder.Callback {
    /**
     * Null before prepare() and after release(); play() and seekTo() build a player on demand.
     */
    IMediaPlayer mediaPlayer;
    View videoView;
    boolean fitToView;
    /**
     * In seconds, like startPosition; a value of 0 or less puts no upper bound on play().
     */
    double endPosition;
    TrimmerPlayerListener playerListener;
    private final SurfaceHolder holder;
    /**
     * Volatile because pausePlayback may clear it from the ticker thread while the UI thread reads
     * it.
     */
    private volatile ProgressTimer timer;
    /**
     * getAndSet lets only the call that actually ends playback post onPlaybackStopped.
     */
    private final AtomicBoolean playing = new AtomicBoolean();
    private double startPosition;
    private String filePath;

    public TrimmerPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        holder = surfaceView.getHolder();
        holder.addCallback(this);
        videoView = surfaceView;
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setFilePath(String path) {
        // Releases the current player, so the next play() or prepare() opens the new path.
        stop();
        filePath = path;
    }

    public void prepare() {
        // Any older player is released first, so at most one native player is held.
        release();
        mediaPlayer = new IjkMediaPlayer();
        mediaPlayer.setOnPreparedListener(new PreparedListener(this));
        mediaPlayer.setOnCompletionListener(new CompletionListener(this));
        mediaPlayer.setOnSeekCompleteListener(new SeekCompleteListener(this));
        mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeListener(this));
        // With no valid surface yet, surfaceCreated attaches it later.
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            mediaPlayer.setSurface(holder.getSurface());
        }
        try {
            mediaPlayer.setDataSource(filePath);
            // prepareAsync returns at once, and the PreparedListener hears when the file is ready;
            // on IOException the error is only logged and the player is kept.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e("TrimmerPlayer", "Cannot open " + filePath, e);
        }
    }

    public void play() {
        if (mediaPlayer == null) {
            prepare();
        }
        long position = mediaPlayer.getCurrentPosition();
        // Example: with a range of 2.5 to 8 s and a position of 9000 ms, 9000 >= 8000, so playback
        // restarts from 2500 ms; a position inside the range resumes where it is.
        if (position < startPosition * 1000 || (endPosition > 0 && position >= endPosition * 1000)) {
            mediaPlayer.seekTo((long) (startPosition * 1000));
        }
        mediaPlayer.start();
        playing.set(true);
        // A running ticker is reused, so repeated play() calls keep one ProgressTimer.
        if (timer == null) {
            timer = new ProgressTimer(new ProgressListener(this));
            timer.start();
        }
        // Called on the caller's thread, unlike onPlaybackStopped, which is posted.
        if (playerListener != null) {
            playerListener.onPlaybackStarted();
        }
    }

    public void pause() {
        pausePlayback();
    }

    public void stop() {
        // Pausing first stops the ticker and sends the stop callback before the player is
        // released.
        pausePlayback();
        release();
    }

    public void togglePlaying() {
        if (isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    public boolean isPlaying() {
        return playing.get();
    }

    public void seekTo(int ms) {
        if (mediaPlayer == null) {
            prepare();
        }
        mediaPlayer.seekTo(ms);
    }

    /**
     * Stored as given, without checks; play() applies the bounds on its next call.
     */
    public void setRange(double start, double end) {
        startPosition = start;
        endPosition = end;
    }

    public double getStart() {
        return startPosition;
    }

    public double getEnd() {
        return endPosition;
    }

    public void setCenterCrop(boolean centerCrop) {
        fitToView = centerCrop;
    }

    // Scrubbing holds the playback
    public void setSeeking(boolean seeking) {
        // Passing false does not resume; play() must be called again.
        if (seeking) {
            pause();
        }
    }

    public void setTrimmerPlayerListener(TrimmerPlayerListener listener) {
        playerListener = listener;
    }

    // May run on the progress thread
    void pausePlayback() {
        // Local copy, because release() on the UI thread may null the field while this runs on the
        // ticker thread.
        IMediaPlayer player = mediaPlayer;
        if (player != null) {
            player.pause();
        }
        stopProgressUpdates();
        if (playing.getAndSet(false)) {
            post(() -> {
                if (playerListener != null) {
                    playerListener.onPlaybackStopped();
                }
            });
        }
    }

    void resetPlayback() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((long) (startPosition * 1000));
        }
    }

    void stopProgressUpdates() {
        // The field is cleared before shutdown, so a second caller finds null and does nothing.
        ProgressTimer t = timer;
        timer = null;
        if (t != null) {
            t.shutdown();
        }
    }

    // Fills the view, cropping the overflow
    void fitVideoSize(int width, int height) {
        videoView.setLayoutParams(scaledParams(width, height, true));
    }

    // Fits inside the view
    LayoutParams createVideoLayoutParams(int width, int height) {
        return scaledParams(width, height, false);
    }

    private LayoutParams scaledParams(int width, int height, boolean crop) {
        // Example: a 1080x1920 view and a 640x360 video give sx 1.6875 and sy 5.33. Fit uses
        // 1.6875 for 1080x607, and crop uses 5.33 for 3413x1920. A view with no size yet keeps the
        // video's own size.
        float sx = getWidth() > 0 ? (float) getWidth() / width : 1f;
        float sy = getHeight() > 0 ? (float) getHeight() / height : sx;
        float scale = crop ? Math.max(sx, sy) : Math.min(sx, sy);
        return new LayoutParams((int) (width * scale), (int) (height * scale), Gravity.CENTER);
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surfaceHolder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
    }

    // Ticks on its own thread while playing
    static class ProgressTimer extends Thread {
        private final TickListener listener;
        private volatile boolean running = true;

        ProgressTimer(TickListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            while (running) {
                // Reports wall-clock time since the thread started, not the player's position.
                listener.onTick(System.currentTimeMillis() - start);
                try {
                    sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        /**
         * The interrupt cuts the 50 ms sleep short, and join waits for run() to end; join is
         * skipped when called from this thread itself, where it would never return.
         */
        void shutdown() {
            running = false;
            interrupt();
            if (currentThread() != this) {
                try {
                    join();
                } catch (InterruptedException ignored) {
                }
            }
        }

        interface TickListener {
            void onTick(long elapsedMs);
        }
    }

    public interface TrimmerPlayerListener {
        void onInitialized(long durationMs);

        void onUpdated(long positionMs);

        void onPlaybackStarted();

        void onPlaybackStopped();
    }

    public interface PlaybackListener {
        void onPositionChanged(double seconds);

        void onPrepared();
    }
}
