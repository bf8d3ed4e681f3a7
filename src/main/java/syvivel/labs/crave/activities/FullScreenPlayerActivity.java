/*
 * Plays a single stream URL from the intent in full screen, with optional pre-roll and post-roll
 * ads shown through InterstitialAdController. onCreate wires the controls and gestures, configures
 * the StreamPlayer in setupPlayer, then starts playback and shows the controls, which hide
 * themselves five seconds later. The initialized flag ties the lifecycle together: onPause clears
 * it unless an ad is on screen, and the next onResume then calls advanceState on the player.
 * Activity results are forwarded to the ad controller.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.GesturesRelativeLayout;
import syvivel.labs.crave.customviews.MediaFragmentControlsView;
import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.AdUnit;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.InterstitialAdController;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.ViewFader;

public class FullScreenPlayerActivity extends CraveActivity {

    String streamUrl;
    String thumbnailUrl;
    StreamPlayer streamPlayer;

    private RelativeLayout footerLayout;

    RelativeLayout errorLayout;
    ImageButton playPauseButton;

    protected MediaFragmentControlsView controlsView;
    private Handler hideHandler;

    StreamEntity streamEntity;

    private InterstitialAdController playbackHelper;

    private boolean initialized;
    private ImageView backButton;

    private GesturesRelativeLayout rootLayout;
    private boolean loopVideo;

    /**
     * Package-private flag read by onPause. When false, the player keeps its state on pause, but
     * the play icon is still shown.
     */
    boolean shouldPauseOnPause = true;

    /**
     * Tracks whether showControls or hideControls ran last.
     */
    boolean controlsVisible = true;

    /**
     * Returns null when context is null or link is empty. progress2 is 0, so setupPlayer skips the
     * seek, and looping is switched on.
     */
    public static Intent newIntent(Context context, String link, String thumbnailUrl) {

        Intent intent = null;

        if (context != null && !TextUtils.isEmpty(link)) {
            intent = new Intent(context, FullScreenPlayerActivity.class);
            intent.putExtra("stream_url", link);
            intent.putExtra("thumbnail_url", thumbnailUrl);
            intent.putExtra("progress2", 0);
            intent.putExtra("loop_video", true);
        }

        return intent;
    }

    /**
     * Lets the player re-measure itself after a configuration change this activity receives, such
     * as a rotation.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        if (streamPlayer != null) {
            streamPlayer.wrapContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreenplayer);
        playbackHelper = new InterstitialAdController();

        rootLayout = (GesturesRelativeLayout) findViewById(R.id.rootLayout);
        hideHandler = new Handler();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // newIntent never sets "stream_entitiy_id", so intents built by it pass a null id to
        // EntityCache.getItem.
        String streamEntityId = getIntent().getStringExtra("stream_entitiy_id");
        loopVideo = getIntent().getBooleanExtra("loop_video", false);
        streamEntity = EntityCache.getItem(streamEntityId);

        errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
        footerLayout = (RelativeLayout) findViewById(R.id.footerLayout);

        playPauseButton = (ImageButton) findViewById(R.id.playPauseBtn);
        playPauseButton.setVisibility(View.GONE);

        controlsView = (MediaFragmentControlsView) findViewById(R.id.videoPlayerControls);
        controlsView.setFullscreenVisible(false);
        controlsView.setVideoPlayerControlsListener(new FullScreenPlayerListener(this));

        backButton = (ImageView) findViewById(R.id.btnBack);
        rootLayout.setGesturesRelativeLayoutListener(new GesturesListener(this));
        playPauseButton.setOnClickListener(new FullScreenToggleListener(this));
        backButton.setOnClickListener(new FullScreenCloseListener(this));

        // setupPlayer must run before startPlayback, which uses streamPlayer.
        setupPlayer(true, savedInstanceState);
        startPlayback();
        showControls();
    }

    /**
     * The button shows the play icon while paused and the pause icon while playing. Resuming
     * playback also shows the controls and restarts their hide timer.
     */
    final void togglePlayPause() {
        if (streamPlayer.isPlaying()) {
            streamPlayer.pause();
            playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.general_post_button_play));
        }
        else {
            streamPlayer.play();
            playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.general_post_button_pause));
            showControls();
        }
    }


    /**
     * While an ad is on screen, nothing is paused and initialized stays as is, so onResume will
     * not call advanceState either.
     */
    @Override protected void onPause() {
        super.onPause();

        if (playbackHelper == null || !playbackHelper.isShown()) {
            if (streamPlayer != null) {
                if (shouldPauseOnPause) streamPlayer.pause();
                playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.general_post_button_play));
            }

            initialized = false;
        }
    }

    /**
     * onCreate sets initialized to true, so the first resume skips this. After an onPause has
     * cleared it, the next resume calls advanceState, unless an ad is showing.
     */
    @Override protected void onResume() {
        super.onResume();

        if (streamPlayer != null && !initialized && (playbackHelper == null || !playbackHelper.isShown())) {
            streamPlayer.advanceState();
        }
    }

    /**
     * Without the "stream_url" extra, streamPlayer is never assigned here.
     */
    private void setupPlayer(boolean playWhenReady, Bundle savedState) {
        if (getIntent().hasExtra("stream_url")) {
            streamUrl = getIntent().getStringExtra("stream_url");
            streamUrl = streamUrl.replace("rtsp://", "rtmp://");

            thumbnailUrl = getIntent().getStringExtra("thumbnail_url");

            streamPlayer = (StreamPlayer) findViewById(R.id.streamPlayer);
            streamPlayer.setThumbnail(thumbnailUrl);
            streamPlayer.setVideo(streamUrl);
            streamPlayer.setPlayWhenReady(playWhenReady);
            streamPlayer.setLoopVideo(loopVideo);
            streamPlayer.setPlayerListener(new StreamPlayerCallback(this));
        }

        // A saved "progress" value takes priority. Otherwise a positive "progress2" extra is used,
        // so the 0 that newIntent writes means playback starts from the beginning.
        if (savedState != null && savedState.containsKey("progress") && streamPlayer != null) {
            streamPlayer.seekTo(savedState.getInt("progress"));
        } else if (getIntent().getIntExtra("progress2", 0) > 0) {
            streamPlayer.seekTo(getIntent().getIntExtra("progress2", 0));
        }

        initialized = true;
    }

    /**
     * Slides the footer down by its own height over 300 ms and fades out the back and play/pause
     * buttons.
     */
    final void hideControls() {
        controlsVisible = false;
        footerLayout.animate().translationY(footerLayout.getHeight()).setDuration(300);
        ViewFader.createFadeAnimator(backButton, false).start();
        ViewFader.createFadeAnimator(playPauseButton, false).start();
    }

    /**
     * Removes any pending hide before posting a new one, so each call restarts the five-second
     * timer. A show at 0 s and again at 3 s hides the controls at 8 s.
     */
    final void showControls() {
        controlsVisible = true;
        footerLayout.animate().translationY(0).setDuration(300);
        ViewFader.createFadeAnimator(playPauseButton, true).start();
        ViewFader.createFadeAnimator(backButton, true).start();
        hideHandler.removeCallbacksAndMessages(null);
        hideHandler.postDelayed(new HideControlsRunnable(FullScreenPlayerActivity.this), 5000);
    }

    /**
     * With no cached entity, playback just starts. With one, a pre-roll ad runs first when the
     * media has one and ads are allowed, and PlayerActionCallbackA handles what follows. Without
     * an ad controller the player is advanced instead.
     */
    private void startPlayback() {
        if (streamEntity == null) {
            streamPlayer.setPlayWhenReady(true);
        }
        else {
            try {
                Video playable = (Video) streamEntity.getMedia();
                AdUnit preRollAdUnit = playable.getPreRoll();

                if (preRollAdUnit != null && InterstitialAdController.shouldShowAds()) {
                    if (playbackHelper != null) {
                        playbackHelper.showAd(
                                this, preRollAdUnit, new PlayerActionCallbackA(this));
                    }
                    else {
                        streamPlayer.advanceState();
                    }

                }
                else {
                    streamPlayer.setPlayWhenReady(true);
                }
            } catch (Exception e) {
                Logger2.log(e);
            }
        }
    }

    /**
     * Shows the post-roll ad only when an entity is cached, its Video has a post-roll, ads are
     * allowed and the controller exists. Otherwise it does nothing.
     */
    final void preparePlayback() {
        if (streamEntity != null) {
            try {
                Video playable = (Video) streamEntity.getMedia();
                AdUnit postRollAdUnit = playable.getPostRoll();

                if (postRollAdUnit != null && InterstitialAdController.shouldShowAds() &&
                        playbackHelper != null) {

                    playbackHelper.showAd(
                            FullScreenPlayerActivity.this, postRollAdUnit,
                            new PlayerActionCallbackB(this));
                }
            }
            catch (Exception e) {
                Logger2.log(e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the player when the activity is destroyed.
        if (streamPlayer != null) streamPlayer.stop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The ad controller receives every activity result, whatever the request code.
        if (playbackHelper != null) {
            playbackHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
