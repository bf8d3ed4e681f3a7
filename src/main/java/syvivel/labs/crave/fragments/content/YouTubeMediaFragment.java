/*
 * Plays a content item's YouTube video inside the media container, and animates that container
 * between a full-width expanded view and a small inset near the right edge. createContentView
 * reads the video id and attaches a YouTubePlayerSupportFragment. loadVideo, run from onResume,
 * initializes that fragment with the server's developer key, and onInitializationSuccess then
 * loads the video and marks the player ready. Each size change runs width, height and x animators
 * together, and listener classes write every frame into the container. playerReady is shared
 * state: onPause releases the player and clears the flag, and expandMedia refuses to run while it
 * is false.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.khittv.khittv.R;

import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.ViewSizeUtils;

public class YouTubeMediaFragment extends MediaFragment implements YouTubePlayer.OnInitializedListener {

    /**
     * Set only by onInitializationSuccess. onPause releases the player but keeps this reference,
     * so calls on it are guarded by playerReady.
     */
    YouTubePlayer player;
    /**
     * Playback state recorded in onPause before the player is released.
     */
    boolean wasPlaying;
    int savedPosition;

    /**
     * Expanded container height, 230 dp converted in onCreate, used by setupRecyclerView and
     * expandMedia.
     */
    private int miniHeight;
    private String videoId;
    private boolean playerReady;
    private YouTubePlayerSupportFragment playerFragment;

    public static YouTubeMediaFragment newInstance(String contentId) {
        YouTubeMediaFragment fragment = new YouTubeMediaFragment();
        Bundle b = new Bundle();
        // The content id travels in the fragment arguments under the ContentId key, so it is kept
        // when the fragment is re-created.
        b.putString("ContentId", contentId);
        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        miniHeight = Helpers.dpToPx(getContext(), 230);
    }

    @Override
    protected void enterStateC() {
        super.enterStateC();

        // Player calls are skipped until initialization succeeds, and again after onPause has
        // released the player.
        if (player != null && playerReady) {
            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Raised above its siblings so the container draws on top while it is resized and moved.
        getMediaContainer().bringToFront();

        View view = inflater.inflate(R.layout.fragment_youtube_media, container, false);
        // The content's media must be a Video, or this cast throws. The id is kept for
        // onInitializationSuccess.
        videoId = ((Video)content2.getMedia()).getVideoId();
        playerFragment = YouTubePlayerSupportFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.youtube_frame, playerFragment).commit();

        ViewSizeUtils.whenSized(getMediaContainer(), new ChatLayoutListener(this));
        return view;
    }

    final void loadVideo() {
        String developerKey = ServerConfiguration.getInstance().getYoutubeKey();
        // With a null or empty key the player is never initialized. playerReady then stays false
        // and expandMedia does nothing.
        if (!TextUtils.isEmpty(developerKey)) {
            playerFragment.initialize(developerKey, this);
        }
    }

    @Override
    protected int[] setupRecyclerView() {
        // Width and height pair: the full screen width by the expanded height.
        return new int[]{Helpers.getScreenWidth(getContext()), miniHeight};
    }

    @Override
    public void expandMedia() {
        // Runs only when the player is ready and the fragment is not already in sub-state 2.
        if(isValid() && getSubState() != 2 && playerReady) {
            super.expandMedia();

            if (player != null ) {
                if(playerReady) player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            }

            setChatTopOffset(true);
            // Width, height and x animate together from the current measured size and position to
            // full width, miniHeight and x 0. The x move takes 30 ms and the size change takes 50
            // ms.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(getMediaContainer().getMeasuredWidth(), Helpers.getScreenWidth(getContext()));
            widthAnimator.addUpdateListener(new ExpandWidthListener(this));

            ValueAnimator heightAnimator = ValueAnimator.ofInt(getMediaContainer().getMeasuredHeight(), miniHeight);
            heightAnimator.addUpdateListener(new ExpandHeightListener(this));

            ValueAnimator xAnimator = ValueAnimator.ofFloat(getMediaContainer().getX(), 0);
            xAnimator.addUpdateListener(new MoveXListener(this));

            AnimatorSet animatorSet = new AnimatorSet();
            widthAnimator.setDuration(50);
            heightAnimator.setDuration(50);
            xAnimator.setDuration(30);
            animatorSet.playTogether(widthAnimator, heightAnimator, xAnimator);
            animatorSet.start();

            // Recording sub-state 2 makes later calls return at the guard until another sub-state
            // is entered.
            setSubState(2);
            setChatTopOffset(true);
        }
    }

    @Override
    public void enterSubStateOne() {
        // Acts only when not already in sub-state 1. Unlike expandMedia, it does not wait for
        // playerReady.
        if (isValid() && getSubState() != 1) {
            super.enterSubStateOne();

            if (player != null && playerReady) {
                // Chromeless hides the player controls while the video sits in the small inset.
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
            }

            detailsView.setVisibility(View.GONE);
            int miniWidth = Helpers.dpToPx(getContext(), 200);
            // This local miniHeight shadows the field. The shrunk size is half the current size,
            // but never below 200 by 110 dp.
            int miniHeight = Helpers.dpToPx(getContext(), 110);
            int useWidth = getMediaContainer().getMeasuredWidth() / 2;
            int useHeight = getMediaContainer().getMeasuredHeight() / 2;

            // Example: for a 1080 by 608 px container where the minimums come to 600 and 330 px,
            // the half size of 540 by 304 is raised to 600 by 330. With 13 dp at 39 px, smallX is
            // then 1080 - 600 - 39 = 441.
            if (useWidth < miniWidth) useWidth = miniWidth;
            if (useHeight < miniHeight) useHeight = miniHeight;

            ValueAnimator widthAnimator = ValueAnimator.ofInt(getMediaContainer().getMeasuredWidth(), useWidth);
            widthAnimator.addUpdateListener(new ShrinkWidthListener(this));

            ValueAnimator heightAnimator = ValueAnimator.ofInt(getMediaContainer().getMeasuredHeight(), useHeight);
            heightAnimator.addUpdateListener(new ShrinkHeightListener(this));
            AnimatorSet sizeAnimatorSet = new AnimatorSet();
            // Width and height run as one 50 ms set, alongside the 30 ms x move.
            sizeAnimatorSet.playTogether(widthAnimator, heightAnimator);

            int smallX = getMediaContainer().getMeasuredWidth() - useWidth - Helpers.dpToPx(getContext(), 13); // 13dp away from the right edge
            ValueAnimator xAnimator = ValueAnimator.ofFloat(getMediaContainer().getX(), smallX);
            xAnimator.addUpdateListener(new ShrinkMoveXListener(this));

            sizeAnimatorSet.setDuration(50);
            xAnimator.setDuration(30);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(sizeAnimatorSet, xAnimator);
            animatorSet.start();

            setSubState(1);
            // Passes false here, while expandMedia and onContentViewCreated pass true.
            setChatTopOffset(false);
        }
    }

    @Override
    public void submitPost() {
        super.submitPost();

        // The top layout is hidden after posting and shown again by exitFullscreen.
        topLayout.setVisibility(View.GONE);
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();

        topLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        setChatTopOffset(true);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Set first, so the guarded state and expand methods may call the player from here on.
        playerReady = true;
        this.player = player;
        // In state 2 the player starts without controls.
        if(getState() == 2) this.player.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
        // The fullscreen button is hidden, so size changes come only from this fragment's own
        // animations.
        this.player.setShowFullscreenButton(false);

        this.player.loadVideo(videoId);
        // Playback state changes are reported to a YouTubePlayerCallback bound to this fragment.
        this.player.setPlayerStateChangeListener(new YouTubePlayerCallback(this));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
    }

    @Override
    public void onPause() {
        super.onPause();

        // remember the playback state so it can be restored once the player is reloaded
        if(player != null) {
            if(!player.isPlaying()) wasPlaying = true;
            savedPosition = player.getCurrentTimeMillis();
            player.release();
            // Cleared so the guarded player calls are skipped until onResume initializes a new
            // player.
            playerReady = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // playerFragment is null until createContentView runs. After that, each resume initializes
        // the player again, replacing the one released in onPause.
        if(playerFragment != null) loadVideo();
    }
}
