/*
 * Plays a post's video in a looping StreamPlayer and animates its container, play button and
 * controls as the parent fragment moves between states and sub-states. Player callbacks such as
 * onPlaying, onPaused, onPositionSaved and onBuffering feed the seek controls and decide whether
 * the cover fades in or out. shareContent derives targetWidth and targetHeight from the screen
 * width and the video's aspect ratio, and expandMedia and setupRecyclerView depend on those
 * values. wasPlayingBeforePause is shared by onPause, onSeekStarted, onSeekTo and onPlaying, and
 * it makes the next onPlaying pause at once.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.customviews.VideoControlsView;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.chat.PlayerControlsFragment;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.ViewSizeUtils;

public class VideoMediaFragment
        extends PlayerControlsFragment
        implements StreamPlayer.PlayerListener,
        VideoControlsView.VideoControlsListener {

    /**
     * Package-private so that ContainerClickListener can check isPlaying. It stays null until
     * createContentView runs, which is why most callers null-check it.
     */
    StreamPlayer streamPlayer;

    private ImageButton playButton;
    /**
     * Holds the current play button fade so that a new fade or setLikedState can cancel it first.
     */
    private ValueAnimator playButtonAnimator;

    /**
     * Full-size container dimensions in pixels, computed by shareContent. Both stay zero until
     * then, and expandMedia refuses to run while targetHeight is zero.
     */
    private int targetWidth;
    private int targetHeight;

    /**
     * Set by the first onPlaying. Until then animatePlayButton does nothing, so the button stays
     * hidden before playback starts.
     */
    private boolean playerStarted;

    private Handler handler;
    private ValueAnimator controlsAnimator;

    // Last reported playback position, in seconds
    private int savedPosition;

    private RelativeLayout playerControlsLayout;

    // Height divided by width of the video
    private double aspectRatio;

    private Video video;
    /**
     * True when the video is taller than it is wide (aspectRatio > 1). getAspectRatio and
     * isAlwaysExpanded return it, and shareContent uses it to force a square container.
     */
    private boolean widescreen;

    /**
     * Set in onPause and onSeekStarted when the player is not playing. The next onPlaying then
     * pauses at once and clears it, and onSeekTo resumes playback only while it is false.
     */
    private boolean wasPlayingBeforePause;

    /**
     * Stores the given string under the "ContentId" argument key; the video itself is read later
     * from the inherited content2.
     */
    public static VideoMediaFragment newInstance(String url) {
        VideoMediaFragment fragment = new VideoMediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ContentId", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A Handler created without a Looper binds to the thread running onCreate, which for a
        // fragment is the main thread.
        handler = new Handler();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_video_media, container, false);

        // content2's media is cast to Video, so any other media type throws ClassCastException
        // here.
        Video video = (Video) content2.getMedia();
        streamPlayer = (StreamPlayer) view.findViewById(R.id.streamPlayer);
        streamPlayer.setLoopVideo(true);
        // Registering this fragment routes the player callbacks onPlaying, onPaused,
        // onPositionSaved and the others to the methods below.
        streamPlayer.setPlayerListener(this);
        streamPlayer.setThumbnail(video.getDefaultThumbnail());
        streamPlayer.setVideo(video.getUrl());
        streamPlayer.setPlayWhenReady(true);

        // Taps on the container go through ContainerClickListener, which dispatches action 100
        // only in state 2 or while playing.
        getMediaContainer().setOnClickListener(new ContainerClickListener(this));

        return view;
    }

    /**
     * Cancels pending state callbacks only if playback is stopped, so a playing video keeps its
     * scheduled callbacks. It then fades the cover in.
     */
    @Override
    protected void enterStateA() {
        super.enterStateA();

        if (streamPlayer != null && !streamPlayer.isPlaying()) {
            cancelCallbacks();
        }

        toggleDarkCover(true);
    }

    /**
     * Fades the cover out while playing and in otherwise. Nothing changes while the player does
     * not exist yet.
     */
    @Override
    protected void enterStateAIdle() {
        super.enterStateAIdle();

        if (streamPlayer != null && streamPlayer.isPlaying()) {
            toggleDarkCover(false);
        } else if (streamPlayer != null && !streamPlayer.isPlaying()){
            toggleDarkCover(true);
        }
    }

    /**
     * Hides the play button, controls layout and details view at once, without animation.
     */
    @Override
    protected void enterStateB() {
        super.enterStateB();
        setLikedState(false);
    }

    @Override
    protected void enterStateC() {
        super.enterStateC();

        if (streamPlayer != null && !streamPlayer.isPlaying()) {
            cancelCallbacks();
        }
        toggleDarkCover(true);

        // Snaps the container back to the top, then raises postLayout so it draws above the
        // container.
        getMediaContainer().setY(0);
        postLayout.bringToFront();
    }

    /**
     * Unlike enterStateAIdle, a stopped player leaves the cover as it was.
     */
    @Override
    protected void enterStateCIdle() {
        super.enterStateCIdle();

        if (streamPlayer != null && streamPlayer.isPlaying()) {
            toggleDarkCover(false);
        }
    }

    @Override
    protected void enterStateD() {
        super.enterStateD();

        if (streamPlayer != null && !streamPlayer.isPlaying()) {
            cancelCallbacks();
        }
        toggleDarkCover(true);
        postLayout.bringToFront();
    }

    @Override
    protected void enterStateDIdle() {
        super.enterStateDIdle();

        if (streamPlayer != null && streamPlayer.isPlaying()) {
            toggleDarkCover(false);
        }
    }

    /**
     * Fades the cover in regardless of playback.
     */
    @Override
    protected void enterStateE() {
        super.enterStateE();
        toggleDarkCover(true);
    }

    @Override
    protected void enterStateEIdle() {
        super.enterStateEIdle();
        if (streamPlayer != null && streamPlayer.isPlaying()) {
            toggleDarkCover(false);
        }
    }

    /**
     * show true fades both the play button and the controls layout in; false fades them out.
     */
    void toggleDarkCover(boolean show) {
        Log.d("VideoMediaFragment", "showVideoControls: " + show);
        animatePlayButton(show);
        animateControls(show);
    }

    /**
     * Cancels any running controls fade before starting a new one, so two fades never drive the
     * layout at once. Skipped when the fragment is not valid or controlsLayout is missing.
     */
    public void animateControls(boolean show) {
        if (!isValid() || controlsLayout == null || !isValid()) {
            return;
        }
        if (controlsAnimator != null && controlsAnimator.isRunning()) {
            controlsAnimator.cancel();
        }
        AnimatorSet set = new AnimatorSet();

        ValueAnimator animator = createFadeAnimator(controlsLayout, show);
        controlsAnimator = animator;
        set.playTogether(animator);
        set.start();
    }

    @Override
    protected void onMediaTapped() {

    }

    /**
     * Cancels running fades, then makes the play button, controls layout and details view visible
     * when hide is true and gone when it is false, with matching alpha.
     */
    private void setLikedState(boolean hide) {

        Log.d("VideoMediaFragment", "showVideoControlsNow: " + hide);

        if (controlsAnimator != null && controlsAnimator.isRunning()) {
            controlsAnimator.cancel();
        }
        if (playButtonAnimator != null && playButtonAnimator.isRunning()) {
            playButtonAnimator.cancel();
        }

        playButton.setVisibility(hide ? View.VISIBLE : View.GONE);
        playButton.getBackground().setAlpha(hide ? 1 : 0);

        controlsLayout.setVisibility(hide ? View.VISIBLE : View.GONE);
        controlsLayout.setAlpha(hide ? 1f : 0f);

        // runningAnimators maps a view to its active animator. Cancelling that animator keeps a
        // pending fade from overwriting the values set below.
        if (runningAnimators.get(detailsView) != null) {
            runningAnimators.get(detailsView).cancel();
        }
        detailsView.setVisibility(!hide ? View.GONE : View.VISIBLE);
        detailsView.setAlpha(!hide ? 0f : 1f);
    }

    /**
     * Fades topBarDetailsView in fullscreen and detailsView otherwise, cancelling that view's
     * running animator first.
     */
    private void animateOverlay(boolean hide) {
        if (isFullscreen()) {
            if (runningAnimators.get(topBarDetailsView) != null) {
                runningAnimators.get(topBarDetailsView).cancel();
            }
            ValueAnimator animator = createFadeAnimator(topBarDetailsView, hide);
            animator.start();
        } else {
            if (runningAnimators.get(detailsView) != null) {
                runningAnimators.get(detailsView).cancel();
            }
            ValueAnimator animator = createFadeAnimator(detailsView, hide);
            animator.start();
        }
    }

    /**
     * Sizes the container to the full screen width, with the height following aspectRatio. For
     * example, a 1920 wide by 1080 high video on a 1080 px screen gives 1080 * 0.5625 = 607 px
     * after truncation. A taller-than-wide video gets a 1080 by 1080 square.
     */
    final void shareContent() {
        if (!isValid()) {
            return;
        }

        int initialWidth = Helpers.getScreenWidth(getContext());
        targetHeight = getAspectRatio() ? initialWidth : (int) (initialWidth * aspectRatio);
        targetWidth = initialWidth;

        // New params replace the container's old ones, dropping any rules those params carried.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(targetWidth, targetHeight);
        getMediaContainer().setLayoutParams(params);
    }

    /**
     * Computes the target size if shareContent has not produced one yet, then returns it as
     * {width, height}.
     */
    @Override
    protected int[] setupRecyclerView() {
        if (targetWidth == 0 || targetHeight == 0) {
            shareContent();
        }

        return new int[] {targetWidth, targetHeight};
    }

    /**
     * Only taller-than-wide videos report that they are always expanded.
     */
    @Override
    public boolean isAlwaysExpanded() {
        return getAspectRatio();
    }

    /**
     * Animates width, height, X and Y together from the container's current bounds to the full
     * screen at 0,0. It then enables the seek controls and anchors postLayout above the player
     * controls.
     */
    @Override
    public void enterSubStateThree() {
        super.enterSubStateThree();
        ValueAnimator widthAnim = ValueAnimator.ofInt(getMediaContainer().getMeasuredWidth(), Helpers.getScreenWidth(getContext()));
        widthAnim.addUpdateListener(new FullscreenWidthUpdateListener(this));
        ValueAnimator heightAnim = ValueAnimator.ofInt(getMediaContainer().getMeasuredHeight(), Helpers.getScreenHeight(getContext()));
        heightAnim.addUpdateListener(new FullscreenHeightUpdateListener(this));
        ValueAnimator xAnim = ValueAnimator.ofFloat(getMediaContainer().getX(), 0);
        xAnim.addUpdateListener(new FullscreenXUpdateListener(this));
        ValueAnimator yAnim = ValueAnimator.ofFloat(getMediaContainer().getY(), 0);
        yAnim.addUpdateListener(new FullscreenYUpdateListener(this));

        final AnimatorSet set = new AnimatorSet();
        set.playTogether(widthAnim, heightAnim, xAnim, yAnim);
        set.start();
        controls.setControlsEnabled(true);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)postLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.playerControlsLayout);
        postLayout.setLayoutParams(layoutParams);
    }

    /**
     * Re-enters state A after pausing: the cover fades in, and callbacks are cancelled if the
     * player has stopped.
     */
    @Override
    public void pauseSession() {
        super.pauseSession();
        enterStateA();
    }

    /**
     * Copies the video title and the post text into the title and description.
     */
    private void toggleLike() {
        setTitle(((Video)content2.getMedia()).getTitle());
        setDescription(content2.getPost().getText());
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        toggleLike();

        playerControlsLayout = (RelativeLayout) view.findViewById(R.id.playerControlsLayout);

        video = (Video)content2.getMedia();
        // A missing dimension falls back to a ratio of 1. That leaves widescreen false and yields
        // a square container in shareContent.
        if (video.getHeight() == 0 || video.getWidth() == 0) {
            aspectRatio = 1;
        } else {
            // For example, 1080 high by 1920 wide gives 0.5625, and 1920 high by 1080 wide gives
            // about 1.78.
            aspectRatio = (double)video.getHeight() / (double)video.getWidth();
        }

        if (aspectRatio > 1) {
            widescreen = true;
        }

        playButton = (ImageButton) view.findViewById(R.id.playPauseBtn);
        // Hidden until playback starts, since animatePlayButton does nothing before onPlaying.
        playButton.setVisibility(View.GONE);
        playButton.setOnClickListener(new PlayPauseClickListener(this));

        // The recycler view starts anchored below the media container.
        setBelowAnchor(false);
    }

    /**
     * Raises postLayout above the container and disables the seek controls before the parent
     * submits.
     */
    @Override
    public void submitPost() {
        postLayout.bringToFront();
        controls.setControlsEnabled(false);

        super.submitPost();
    }

    /**
     * The container's new size is only known after layout, so shareContent waits for
     * ViewSizeUtils.whenSized to report a measured size.
     */
    @Override
    public void exitFullscreen() {
        super.exitFullscreen();

        ViewSizeUtils.whenSized(getMediaContainer(), new SizeChangeListener(this));
    }

    public boolean getAspectRatio() {
        return widescreen;
    }

    @Override
    public void expandMedia() {
        // Returns early when already in sub-state 2 or before shareContent has set a target
        // height, since animating to a zero height would collapse the container.
        if (!isValid() || getSubState() == 2 || targetHeight == 0) {
            return;
        }
        super.expandMedia();
        topLayout.setVisibility(View.VISIBLE);
        controls.setControlsEnabled(false);

        // Grows the container from its measured size and position back to targetWidth by
        // targetHeight at 0,0.
        ValueAnimator widthAnim = ValueAnimator.ofInt(getMediaContainer().getMeasuredWidth(), targetWidth);
        widthAnim.addUpdateListener(new ExpandWidthUpdateListener(this));
        ValueAnimator heightAnim = ValueAnimator.ofInt(getMediaContainer().getMeasuredHeight(), targetHeight);
        heightAnim.addUpdateListener(new ExpandHeightUpdateListener(this));

        ValueAnimator xAnim = ValueAnimator.ofFloat(getMediaContainer().getX(), 0);
        xAnim.addUpdateListener(new ExpandXUpdateListener(this));
        ValueAnimator yAnim = ValueAnimator.ofFloat(getMediaContainer().getY(), 0);
        yAnim.addUpdateListener(new ExpandYUpdateListener(this));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(widthAnim, heightAnim, xAnim, yAnim);
        set.start();

        setBelowAnchor(false);
    }

    /**
     * Shrinks the container to a third of its size and moves it to the right edge, 13 dp in and
     * just below topLayout. Skipped when already in sub-state 1.
     */
    @Override
    public void enterSubStateOne() {
        if (!isValid() || getSubState() == 1) {
            return;
        }
        super.enterSubStateOne();
        topLayout.setVisibility(View.VISIBLE);
        controls.setControlsEnabled(false);

        // The width uses the player's adjusted width when it reports one and falls back to the
        // container's measured width. The height always uses the container.
        int targetWidth = streamPlayer.getAdjustedWidth() == 0 ? getMediaContainer().getMeasuredWidth() / 3 :
                streamPlayer.getAdjustedWidth() / 3;
        ValueAnimator widthAnim = ValueAnimator.ofInt(getMediaContainer().getMeasuredWidth(), targetWidth);
        widthAnim.addUpdateListener(new ShrinkWidthUpdateListener(this));
        int targetHeight = getMediaContainer().getMeasuredHeight() / 3;
        ValueAnimator heightAnim = ValueAnimator.ofInt(getMediaContainer().getMeasuredHeight(), targetHeight);
        heightAnim.addUpdateListener(new ShrinkHeightUpdateListener(this));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(widthAnim, heightAnim);

        // For example, a 1080 px container with no adjusted width and a 39 px margin ends at X =
        // 1080 - 360 - 39 = 681, so its right edge sits 39 px in from the container's.
        int targetX;
        if (!getAspectRatio()) {
            targetX = getMediaContainer().getMeasuredWidth() - (getMediaContainer().getWidth()) / 3 - Helpers.dpToPx(getContext(), 13);
        } else if (streamPlayer.getAdjustedWidth() == 0) {
            targetX = getMediaContainer().getMeasuredWidth() - (getMediaContainer().getWidth()) / 3 - Helpers.dpToPx(getContext(), 13);
        } else {
            targetX = getMediaContainer().getMeasuredWidth() - streamPlayer.getAdjustedWidth() / 3 - Helpers.dpToPx(getContext(), 13);
        }
        ValueAnimator xAnim = ValueAnimator.ofFloat(getMediaContainer().getX(), targetX);
        xAnim.addUpdateListener(new ShrinkXUpdateListener(this));
        int targetY = topLayout.getHeight();
        ValueAnimator yAnim = ValueAnimator.ofFloat(getMediaContainer().getY(), targetY);
        yAnim.addUpdateListener(new ShrinkYUpdateListener(this));

        AnimatorSet posSet = new AnimatorSet();
        posSet.playTogether(set, xAnim, yAnim);
        posSet.start();

        // While shrunk, the recycler view is anchored below the top layout instead of the media
        // container.
        setBelowAnchor(true);
    }

    /**
     * addRule overwrites the single BELOW rule, so switching between the two anchors never leaves
     * both set.
     */
    private void setBelowAnchor(boolean belowAnchor) {
        if (belowAnchor) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getRecyclerView().getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.app_chat_fragment_layout_top);
            getRecyclerView().setLayoutParams(layoutParams);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getRecyclerView().getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.mediaContainer);
            getRecyclerView().setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onPlayPauseClicked() {

    }

    /**
     * Does nothing before the first onPlaying. Otherwise it cancels any running button fade and
     * starts a new one.
     */
    private void animatePlayButton(boolean show) {
        if (!playerStarted) {
            return;
        }

        if (playButtonAnimator != null && playButtonAnimator.isRunning()) {
            playButtonAnimator.cancel();
        }
        playButtonAnimator = createFadeAnimator(playButton, show);
        playButtonAnimator.start();
    }

    /**
     * Sets wasPlayingBeforePause only when the player is already stopped, then pauses it; a
     * playing video leaves the flag unchanged.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (streamPlayer != null) {
            if (!streamPlayer.isPlaying()) {
                wasPlayingBeforePause = true;
            }
            streamPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggles playback: a playing video is paused and shows the play icon, and a stopped one plays
     * and shows the pause icon.
     */
    final void refreshLikeCount() {
        if (streamPlayer.isPlaying()) {
            streamPlayer.pause();
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.general_post_button_play));
        } else {
            streamPlayer.play();
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.general_post_button_pause));
        }
    }

    /**
     * Seeks, then resumes playback unless wasPlayingBeforePause is set.
     */
    @Override
    public void onSeekTo(int position) {
        streamPlayer.seekTo(position);
        if (!wasPlayingBeforePause) {
            streamPlayer.play();
        }
    }

    /**
     * Only a stopped player sets the flag here. A video that is playing when the seek starts is
     * not paused, and onSeekTo keeps it playing.
     */
    @Override
    public void onSeekStarted() {
        if (streamPlayer != null && !streamPlayer.isPlaying()) {
            wasPlayingBeforePause = true;
            streamPlayer.pause();
        }
    }

    @Override
    public void onSeekStopped() {

    }

    @Override
    public void onError2(Exception e) {

    }

    /**
     * Unmutes on start. If wasPlayingBeforePause is set, pauses at once and clears the flag;
     * otherwise schedules the state callback. It then sets the seek range to the duration, updates
     * the overlay by state and restores savedPosition.
     */
    @Override
    public void onPlaying() {
        playerStarted = true;
        streamPlayer.setMuted(false);
        if (wasPlayingBeforePause) {
            streamPlayer.pause();
            wasPlayingBeforePause = false;
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.general_post_button_play));
        } else {
            scheduleStateCallback();
            playButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.general_post_button_pause));
        }
        controls.setMaxSeek(streamPlayer.getDuration());
        controls.setDuration(streamPlayer.getDuration());

        // In state 2 the overlay is hidden at once through setLikedState; in any other state it
        // fades in.
        if (getState() != 2) {
            toggleDarkCover(true);
        } else {
            setLikedState(false);
        }

        // savedPosition is in seconds while seekTo takes milliseconds, hence the factor of 1000:
        // 42 s seeks to 42000.
        if (savedPosition > 0) {
            Log.d("VideoMediaFragment", "onStreamPlayerStart: saved " + savedPosition);
            streamPlayer.seekTo(savedPosition * 1000);
        }
    }

    /**
     * Cancels state callbacks and, outside state 2, fades in the cover and the details overlay.
     */
    @Override
    public void onPaused() {
        cancelCallbacks();
        if (getState() != 2) {
            toggleDarkCover(true);
            animateOverlay(true);
        }
    }

    /**
     * Restarts the state callback that onPaused cancelled.
     */
    @Override
    public void onResumed() {
        scheduleStateCallback();
    }

    @Override
    public void onPositionSaved(int position, int duration) {
        // position is stored as whole seconds and forwarded to the controls as milliseconds.
        controls.updateProgress((long) (position * 1000));
        savedPosition = position;
    }

    @Override
    public void onCompletion2() {
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
    }

    @Override
    public void onBuffering(int i) {
        // Passes the buffer level straight to the seek controls.
        controls.setBufferProgress(i);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
