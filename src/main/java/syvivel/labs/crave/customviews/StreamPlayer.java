/*
 * Embeds an IjkMediaPlayer video inside a layout that shows a thumbnail, play button and loading
 * wheel over a StreamTextureView. When the texture's surface becomes available, startPlayer
 * configures a new player and calls prepareAsync, or the state is parked at WAITING if
 * playWhenReady is false. onPrepared marks the player READY and advanceState starts playback,
 * applies any deferred seek, loads the duration, starts a progress poller and moves to PLAYING.
 * stop and onSurfaceTextureDestroyed release the player, report the position in seconds to the
 * PlayerListener and drop back to NOT_READY. The shared PlayerState field gates every public
 * control method.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.PlaybackTicker;
import syvivel.labs.crave.presenter.ImagePresenter;

public class StreamPlayer extends RelativeLayout implements TextureView.SurfaceTextureListener, View.OnClickListener, IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnPreparedListener, StreamTextureView.VisibilityListener {
    private final static String TAG = "StreamPlayer";
    ImageView thumbnailView;
    private TextView durationText;
    private TextView progressTimerText;
    private SeekBar seekBar;
    private ProgressBar progressBar;
    /**
     * Stored in whole seconds: loadDuration divides the player's millisecond duration by 1000.
     */
    int duration;
    int currentPosition;
    PlayerListener playerListener;
    int savedProgress = 0;
    /**
     * Size in pixels of the letterboxed video area, written by applyVideoTransform; both stay 0
     * until the first transform.
     */
    private int adjustedHeight;
    private int adjustedWidth;
    /**
     * Read before fitting the video to the surface; the transform is only applied from here when
     * both are positive.
     */
    int videoHeight;
    int videoWidth;

    /**
     * Lifecycle gate, running NOT_READY, WAITING, PREPARING, READY, PLAYING; startPlayer, seekTo,
     * play, pause and stop all branch on it.
     */
    private PlayerState state;
    private Surface surface;
    private IjkMediaPlayer mediaPlayer;
    private StreamTextureView textureView;
    private ImageButton playButton;
    private ProgressWheel progressWheel;
    private ImagePresenter thumbnailLoader;
    private PlaybackTicker progressPoller;
    private String thumbnailUrl;
    private String videoUrl;
    private boolean playWhenReady = true;
    private boolean playbackStarted = false;
    private boolean muted = true;
    private boolean audioOn = false;
    private boolean thumbnailDisabled;
    private boolean useMediaCodec = true;

    int surfaceWidth;
    int surfaceHeight;
    /**
     * Milliseconds to seek to once the player reaches READY; 0 means no deferred seek, so a
     * request to seek to 0 cannot be deferred.
     */
    private int pendingSeek = 0;
    private boolean loopVideo;

    public StreamPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger2.log(TAG, "Created");
        // Attributes are read by index: 0 thumbnail URL, 1 video URL, 3 audio on (default false),
        // 4 muted (default true); index 2 is not read.
        TypedArray styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.StreamPlayer, 0, 0);
        try {
            String thumbnailUrl2;
            String videoUrl2;
            boolean audioOn2;
            boolean muted2;
            thumbnailUrl2 = styledAttributes.getString(0);
            videoUrl2 = styledAttributes.getString(1);
            audioOn2 = styledAttributes.getBoolean(3, false);
            muted2 = styledAttributes.getBoolean(4, true);

            if (thumbnailUrl2 != null) {
                this.thumbnailUrl = styledAttributes.getString(0);
            }

            if (videoUrl2 != null) {
                this.videoUrl = styledAttributes.getString(1);
            }
            this.audioOn = audioOn2;
            this.muted = muted2;
        } finally {
            // Recycling in finally returns the TypedArray even if a read throws.
            styledAttributes.recycle();
        }

        initViews();
    }

    /**
     * Lets the texture view size itself to its content instead of its inflated size; no effect
     * before initViews.
     */
    public void wrapContent() {
        if (textureView != null) {
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            textureView.requestLayout();
        }
    }

    /**
     * Builds the child views and resets state to NOT_READY; advanceState calls it again from
     * NOT_READY, so it must tolerate being re-run.
     */
    private void initViews() {
        thumbnailLoader = new ImagePresenter(getContext());
        thumbnailLoader.setFadeIn(true);
        thumbnailLoader.setCenterCrop(true);
        thumbnailLoader.setPlaceholderResId(R.drawable.general_cards_video_placeholder);
        this.state = PlayerState.NOT_READY;

        int height = Helpers.dpToPx(getContext(), 100);
        setMinimumHeight(height);

        // Inflated without a parent, then attached below, so the layout's root params are not
        // applied from this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.streamplayer, null);
        this.thumbnailView = (ImageView) view.findViewById(R.id.imgThumbnail);
        this.playButton = (ImageButton) view.findViewById(R.id.imgPlay);
        this.textureView = (StreamTextureView) view.findViewById(R.id.surface);
        this.progressWheel = (ProgressWheel) view.findViewById(R.id.progressWheel);
        textureView.setSurfaceTextureListener(this);
        textureView.setOnVisibilityChangedListener(this);

        // Clearing first keeps a repeated initViews from stacking a second copy of the layout.
        removeAllViews();
        addView(view);
        showThumbnail();
    }

    // ------------------------------------- TextureView

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        Logger2.log(TAG, "SurfaceTexture Available.");
        // Video dimensions may already be known, so the picture is fitted before the first frame
        // is drawn.
        if (videoHeight > 0 && videoWidth > 0) {
            applyVideoTransform(videoWidth, videoHeight);
        }

        surface = new Surface(texture);
        // With playWhenReady false the surface is kept and WAITING lets a later play or
        // advanceState start the player.
        if (playWhenReady) {
            startPlayer();
        } else {
            state = PlayerState.WAITING;
        }
    }

    public synchronized void startPlayer() {
        // Returns quietly without a surface or URL, or while a player is already preparing, ready
        // or playing; only NOT_READY and WAITING get through.
        if (surface == null || state == PlayerState.PLAYING || state == PlayerState.PREPARING || state == PlayerState.READY || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Logger2.log(TAG, "initPlayer reached");
        try {
            // Set before the async prepare so a second call arriving before onPrepared is rejected
            // by the guard above.
            this.state = PlayerState.PREPARING;
            showLoading();
            mediaPlayer = new IjkMediaPlayer();
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setLooping(loopVideo);

            if (videoHeight > 0 && videoWidth > 0) {
                applyVideoTransform(videoWidth, videoHeight);
            }

            if (useMediaCodec) {
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
                mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
            }
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(new VideoSizeChangeListener(this));
            // The texture view's size at prepare time is recorded here; applyVideoTransform reads
            // the live size instead.
            surfaceWidth = textureView.getWidth();
            surfaceHeight = textureView.getHeight();
            // mediaPlayer exists at this point, so setMuted can set its volume to zero before any
            // audio is produced.
            if (!audioOn) setMuted(true);
            // Returns immediately; playback continues in onPrepared once the stream has been
            // opened.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Error while trying to initialize player", e);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {

        IjkMediaMeta mMeta = mp.getMediaInfo() != null ? mp.getMediaInfo().mMeta : null;
        if (mMeta != null && mMeta.mVideoStream != null) mMeta.mVideoStream.getResolutionInline();

        // advanceState only starts playback from READY, so the state must be set before the call.
        state = PlayerState.READY;
        advanceState();

    }

    /**
     * Performs the single step the current state allows: WAITING creates the player, READY starts
     * playback, NOT_READY rebuilds the views, and PREPARING or PLAYING do nothing.
     */
    public void advanceState() {

        switch (state) {
            case WAITING:
                startPlayer();
                break;
            case READY:
                hideThumbnail();
                mediaPlayer.start();

                // Seeking after start applies a position requested through seekTo while no player
                // existed.
                if (pendingSeek > 0) {
                    mediaPlayer.seekTo(pendingSeek);
                    pendingSeek = 0;
                }

                if (!audioOn) setMuted(true);
                // Also starts the progress poller, so it must come after mediaPlayer.start.
                loadDuration();
                state = PlayerState.PLAYING;
                if (playerListener != null) {
                    playerListener.onPlaying();
                }
                break;
            case NOT_READY:

                initViews();
                break;
            default:
                break;
        }
    }

    /**
     * Scales the texture so the video keeps its aspect ratio and is centred with bars on one axis.
     * Example: surface 1080x1920, video 1920x1080 gives ratio 0.5625 and fitted height 607; 1920 >
     * 607, so the result is 1080x607, yoff (1920-607)/2 = 656, and y scale 607/1920.
     */
    final void applyVideoTransform(int videoWidth, int videoHeight) {

        int surfaceWidth = textureView.getWidth();
        int surfaceHeight = textureView.getHeight();

        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;
        // Compares the surface height with the height the video needs at full surface width to
        // decide which axis limits the fit.
        if (surfaceHeight > (int) (surfaceWidth * aspectRatio)) {
            // limited by narrow width; restrict height
            newWidth = surfaceWidth;
            newHeight = (int) (surfaceWidth * aspectRatio);
        } else {
            // limited by short height; restrict width
            newHeight = surfaceHeight;
            newWidth = (int) (surfaceHeight / aspectRatio);
        }
        int xoff = (surfaceWidth - newWidth) / 2;
        int yoff = (surfaceHeight - newHeight) / 2;

        Matrix txform = new Matrix();
        textureView.getTransform(txform);
        // setScale replaces the matrix read just above, so transforms do not accumulate across
        // calls.
        txform.setScale((float) newWidth / surfaceWidth, (float) newHeight / surfaceHeight);
        // The translation is added after scaling, so the offsets are in view pixels.
        txform.postTranslate(xoff, yoff);
        textureView.setTransform(txform);
        this.adjustedHeight = newHeight;
        this.adjustedWidth = newWidth;
    }

    // ------------------------------------- Public API

    public void setThumbnail(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
        showThumbnail();
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Only read by the next startPlayer; a player that is already running keeps its old source.
     */
    public void setVideo(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    public void setDurationText(TextView durationText) {
        this.durationText = durationText;
    }

    public void setProgressTimerText(TextView progressTimerText) {
        this.progressTimerText = progressTimerText;
    }

    /**
     * Max is 100 because onBufferingUpdate writes a buffered percentage into it.
     */
    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
        this.progressBar.setMax(100);
    }

    /**
     * Sends the seek to the player only while it is preparing, ready or playing; otherwise keeps
     * the value in pendingSeek for advanceState.
     */
    public void seekTo(int milliseconds) {
        if (mediaPlayer != null && (state == PlayerState.PREPARING || state == PlayerState.READY || state == PlayerState.PLAYING)) {
            Log.d(TAG, "seekTo: " + milliseconds);
            mediaPlayer.seekTo(milliseconds);
        } else {
            pendingSeek = milliseconds;
        }
    }

    /**
     * Returns false when no player exists or the state is NOT_READY; the state field is not
     * changed by pausing.
     */
    public boolean pause() {
        if (state == PlayerState.NOT_READY || mediaPlayer == null) return false;
        mediaPlayer.pause();
        if (playerListener != null) {
            playerListener.onPaused();
        }
        return true;
    }

    /**
     * Resumes only from READY or PLAYING; from WAITING it begins preparing and still returns
     * false, because playback starts later in onPrepared.
     */
    public boolean play() {
        if (mediaPlayer == null || (state != PlayerState.READY && state != PlayerState.PLAYING)) {
            if (state == PlayerState.WAITING) {
                startPlayer();
            }
            return false;
        }
        mediaPlayer.start();
        if (playerListener != null) {
            playerListener.onResumed();
        }
        return true;
    }

    /**
     * Resets the player object only; state and views are left as they are.
     */
    public void reset() {
        if (mediaPlayer != null) mediaPlayer.reset();
    }

    /**
     * Expects mediaPlayer to be non-null; the flag is updated after the volume call.
     */
    public void setMuted(boolean muted) {
        if (muted) {
            mediaPlayer.setVolume(0, 0);
        } else {
            mediaPlayer.setVolume(1, 1);
        }
        this.muted = muted;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public void stop() {
        // Leaves when no player exists, or when it is neither playing nor in PREPARING, READY or
        // PLAYING.
        if (mediaPlayer == null || !mediaPlayer.isPlaying() && state != PlayerState.PREPARING && state != PlayerState.PLAYING && state != PlayerState.READY)
            return;
        if (playerListener != null) {
            // The cast applies before the division, so the millisecond position becomes an int and
            // is then cut to whole seconds.
            currentPosition = (int) mediaPlayer.getCurrentPosition() / 1000;
            playerListener.onPositionSaved(currentPosition, duration);
        }
        setMuted(true);
        mediaPlayer.stop();
        mediaPlayer.release();
        state = PlayerState.NOT_READY;
        showThumbnail();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    // ------------------------------------- Interfaces

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        // Re-fits the video to the surface's new size.
        applyVideoTransform(videoWidth, videoHeight);
    }

    /**
     * Returning true tells the TextureView it may release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        Logger2.log(TAG, "SurfaceTexture destroyed.");
        // The position report is wrapped so that a failure there still lets the player and surface
        // be released below.
        try {
            if (playerListener != null) {
                currentPosition = (int) mediaPlayer.getCurrentPosition() / 1000;
                playerListener.onPositionSaved(currentPosition, duration);
            }
        } catch (Exception e) {

        }
        state = PlayerState.NOT_READY;
        if(mediaPlayer != null) mediaPlayer.release();
        if (this.surface != null) {
            this.surface.release();
            // Clearing the surface makes startPlayer refuse to run until a new texture becomes
            // available.
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onClick(View view) {
        // Without a player, a click has nothing to advance.
        if (mediaPlayer != null) {
            advanceState();
        }
    }

    @Override
    public boolean onError(IMediaPlayer player, int what, int extra) {
        // The listener receives the player's what and extra codes joined as "what - extra".
        state = PlayerState.NOT_READY;
        if (playerListener != null) {
            playerListener.onError2(new Exception(what + " - " + extra));
        }
        return false;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer player, int percentBuffered) {
        if (progressBar != null) {
            // Uses the 0 to 100 range set in setProgressBar.
            progressBar.setProgress(percentBuffered);
        }
        if (playerListener != null) {
            playerListener.onBuffering(percentBuffered);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer player) {
        if (playerListener != null) {
            playerListener.onCompletion2();
        }
    }

    // ------------------------------------- Helper Methods

    private void loadDuration() {
        int duration = (int) mediaPlayer.getDuration();
        this.duration = duration / 1000;
        startProgressPoller();

        if (seekBar == null || progressBar == null || progressTimerText == null || durationText == null)
            return;
        durationText.setText(Helpers.formatMinutesSeconds(this.duration));
        seekBar.setMax(duration);
    }

    public int getDuration() {
        return duration;
    }

    public int getSavedProgress() {
        return savedProgress;
    }

    /**
     * Shuts down any earlier poller so only one ever reports for the current player.
     */
    private void startProgressPoller() {
        if (progressPoller != null) {
            progressPoller.shutdown();
        }
        progressPoller = new PlaybackTicker(mediaPlayer, new PlaybackProgressListener(this));
        progressPoller.start();
    }

    /**
     * Returns to idle: thumbnail and play button shown, wheel hidden.
     */
    private void showThumbnail() {
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER);
        thumbnailView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);
        progressWheel.setVisibility(View.GONE);
        loadThumbnail(thumbnailUrl);
    }

    private void hideThumbnail() {
        thumbnailView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
        progressWheel.setVisibility(View.GONE);
    }

    /**
     * Keeps the thumbnail hidden once disableThumbnail has been called, but the image is still
     * loaded into it.
     */
    private void showLoading() {
        if (!thumbnailDisabled) thumbnailView.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        progressWheel.setVisibility(View.VISIBLE);
        loadThumbnail(thumbnailUrl);
    }

    private void loadThumbnail(String url) {
        if (!TextUtils.isEmpty(url)) {
            // A fresh listener is attached on each load before the request is made.
            thumbnailLoader.setListener(new PlayerScaleModeListener(this));
            thumbnailLoader.loadUrl(url, thumbnailView);
        }
    }

    public void setUseMediaCodec(boolean useMediaCodec) {
        this.useMediaCodec = useMediaCodec;
    }

    public void setLoopVideo(boolean loopVideo) {
        this.loopVideo = loopVideo;
    }

    /**
     * Sets the flag that showLoading checks; showThumbnail does not check it.
     */
    public void disableThumbnail() {
        this.thumbnailDisabled = true;
        thumbnailView.setVisibility(View.GONE);
        playButton.setVisibility(View.GONE);
    }

    public int getAdjustedWidth() {
        return adjustedWidth;
    }

    public int getAdjustedHeight() {
        return adjustedHeight;
    }

    // ------------------------------------- Helper Models

    private enum PlayerState {
        NOT_READY, WAITING, PREPARING, READY, PLAYING
    }

    /**
     * Positions and durations passed to onPositionSaved are in seconds.
     */
    public interface PlayerListener {
        void onPlaying();

        void onPaused();

        void onResumed();

        void onBuffering(int percentBuffered);

        void onPositionSaved(int currentPosition, int duration);

        void onError2(Exception e);

        void onVideoSizeChanged(int adjustedWidth, int adjustedHeight);

        void onCompletion2();
    }

}
