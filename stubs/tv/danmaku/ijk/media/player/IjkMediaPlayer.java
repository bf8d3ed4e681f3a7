// Stand-in for ijkplayer's IjkMediaPlayer, with no decoder: a local MP4's duration and frame size come from its header (isoparser), the position follows the clock while playing, and prepared, size, seek, completion and error are reported on the main thread.
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;

import java.io.File;
import java.io.FileNotFoundException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::onEnd;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnSeekCompleteListener onSeekCompleteListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private String dataSource;
    private boolean looping;
    private boolean playing;
    private long duration;
    private long position;
    private long startedAt;
    private int videoWidth;
    private int videoHeight;

    @Override
    public synchronized void setDataSource(String path) {
        dataSource = path;
    }

    /**
     * Ignored, so no video frame ever reaches the surface; ijkplayer renders decoded video into
     * it.
     */
    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    // Decoder options: there is no decoder
    public void setOption(int category, String name, long value) {
    }

    @Override
    public synchronized void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Ignored: there is no audio output to scale, unlike ijkplayer.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    /**
     * Unlike ijkplayer, nothing is opened or decoded: a network or other non-file URI prepares at
     * once with duration and size left at 0, and a missing local file reports the error pair below
     * instead of prepared.
     */
    @Override
    public void prepareAsync() {
        final String source;
        synchronized (this) {
            source = dataSource;
        }
        handler.post(() -> {
            boolean local;
            try {
                local = readHeader(source);
            } catch (FileNotFoundException e) {
                if (onErrorListener != null) onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
                return;
            }
            // The sample aspect ratio is always given as 1:1 here; ijkplayer passes the stream's
            // own.
            if (videoWidth > 0 && videoHeight > 0 && onVideoSizeChangedListener != null) {
                onVideoSizeChangedListener.onVideoSizeChanged(this, videoWidth, videoHeight, 1, 1);
            }
            // Buffering jumps straight to 100 for local files and is never reported for streams,
            // where ijkplayer reports progress as data arrives.
            if (local && onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(this, 100);
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
        });
    }

    // Duration and frame size of a local MP4; for streams and other formats they stay unknown (0). True for a local file
    private boolean readHeader(String source) throws FileNotFoundException {
        Uri uri = Uri.parse(source);
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) return false;
        String path = uri.getScheme() == null ? source : uri.getPath();
        if (!new File(path).isFile()) throw new FileNotFoundException(path);
        try (IsoFile iso = new IsoFile(path)) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            int width = 0, height = 0;
            for (TrackBox track : iso.getMovieBox().getBoxes(TrackBox.class)) {
                TrackHeaderBox trackHeader = track.getTrackHeaderBox();
                if (trackHeader.getWidth() > 0 && trackHeader.getHeight() > 0) {
                    width = (int) trackHeader.getWidth();
                    height = (int) trackHeader.getHeight();
                }
            }
            synchronized (this) {
                duration = header.getDuration() * 1000 / header.getTimescale();
                videoWidth = width;
                videoHeight = height;
            }
        } catch (Exception e) {
            Log.w("IjkMediaPlayer", "No MP4 header in " + path, e);
        }
        return true;
    }

    @Override
    public synchronized void start() {
        if (playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    @Override
    public synchronized void pause() {
        position = currentPosition();
        playing = false;
        handler.removeCallbacks(end);
    }

    /**
     * Only pauses, so a later start resumes from the same position; ijkplayer needs a new prepare
     * after stop.
     */
    @Override
    public void stop() {
        pause();
    }

    @Override
    public synchronized void seekTo(long msec) {
        position = duration > 0 ? Math.min(Math.max(0, msec), duration) : Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        handler.post(() -> {
            if (onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(this);
        });
    }

    @Override
    public synchronized void reset() {
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        playing = false;
        duration = position = 0;
        videoWidth = videoHeight = 0;
    }

    /**
     * Unlike ijkplayer, nothing native is freed; the player is only reset and its listeners
     * dropped, and it still works if called again.
     */
    @Override
    public void release() {
        reset();
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onSeekCompleteListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
    }

    @Override
    public synchronized boolean isPlaying() {
        return playing;
    }

    @Override
    public synchronized long getCurrentPosition() {
        return currentPosition();
    }

    @Override
    public synchronized long getDuration() {
        return duration;
    }

    /**
     * Only the video width and height are filled in; ijkplayer also reports codecs, bit rates and
     * the other streams.
     */
    @Override
    public synchronized MediaInfo getMediaInfo() {
        MediaInfo info = new MediaInfo();
        info.mMeta = new IjkMediaMeta();
        info.mMeta.mVideoStream = new IjkMediaMeta.IjkStreamMeta();
        info.mMeta.mVideoStream.mWidth = videoWidth;
        info.mMeta.mVideoStream.mHeight = videoHeight;
        return info;
    }

    private long currentPosition() {
        if (!playing) return position;
        long p = position + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(p, duration) : p;
    }

    private void scheduleEnd() {
        handler.removeCallbacks(end);
        if (playing && duration > 0) handler.postDelayed(end, Math.max(0, duration - currentPosition()));
    }

    private void onEnd() {
        synchronized (this) {
            if (looping) {
                position = 0;
                startedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                return;
            }
            position = duration;
            playing = false;
        }
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }
}
