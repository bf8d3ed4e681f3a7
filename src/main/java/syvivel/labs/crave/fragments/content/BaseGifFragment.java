/*
 * Hosts a GIF post inside the shared media fragment, choosing between a fixed-size and a resizable
 * subclass from the media's width and height. createContentView binds the GIF layout views, then
 * starts the load through a new GifLoader and registers this fragment as the load listener. The
 * idle-state overrides run their own fade sequence only while the GIF layout reports state 30, and
 * otherwise defer to MediaFragment. gifPending links onPause to the next onGifLoaded callback, so
 * a GIF that finishes loading after a pause is paused at once.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import pl.droidsonroids.gif.GifDrawable;
import syvivel.labs.crave.customviews.GifLayoutView;
import syvivel.labs.crave.entities.content.ImageEntity;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.GifLoader;

/**
 * Subclasses reuse the view fields bound in createContentView, so those fields are null until the
 * content view is created.
 */
public abstract class BaseGifFragment extends MediaFragment implements GifLoader.GifLoadListener {

    protected ImageView thumbnail;
    protected View loadingView;
    protected ImageView loadingIcon;
    protected ImageView loadingRing;
    protected GifLayoutView gifLayout;
    protected LinearLayout rootLayout;
    /**
     * Set in onPause and cleared in onGifLoaded, so at most one pause is pending at a time.
     */
    protected boolean gifPending;

    /**
     * The subclass is picked from the cached entity's media size: FixedGifFragment when
     * isTallAspect accepts the width and height, ResizableGifFragment otherwise. The content id
     * must already be in EntityCache, because its media is read before the fragment exists.
     */
    public static BaseGifFragment newInstance(String contentId) {
        BaseGifFragment fragment;

        if(isTallAspect(EntityCache.getItem(contentId).getMedia().getWidth(), EntityCache.getItem(contentId).getMedia().getHeight())) {
            fragment = new FixedGifFragment();
        } else fragment = new ResizableGifFragment();

        // The id travels in the arguments bundle under "ContentId", so it survives fragment
        // re-creation.
        Bundle b = new Bundle();
        b.putString("ContentId", contentId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gif_media, container, false);
        rootLayout = (LinearLayout) view.findViewById(R.id.fragment_gif_media_layout_root);
        gifLayout = (GifLayoutView) view.findViewById(R.id.fragment_gif_media_gif_layout);
        thumbnail = (ImageView) gifLayout.findViewById(R.id.view_gif_layout_image_thumbnail);
        loadingView = gifLayout.findViewById(R.id.view_gif_layout_layout_loading);
        loadingIcon = (ImageView) gifLayout.findViewById(R.id.view_gif_layout_image_loading);
        loadingRing = (ImageView) gifLayout.findViewById(R.id.view_gif_layout_image_loading_ring);

        GifLoader gifLoader = new GifLoader();
        // Playback starts locked while the content reports that it is still processing.
        gifLayout.setPlaybackLocked(content2.isProcessing());
        // mediaInfo is cast to ImageEntity, so this fragment expects image media.
        gifLayout.loadGif(((ImageEntity) mediaInfo).getUrl(), gifLoader);
        gifLayout.setGifLoaderListener(this);

        return view;
    }

    @Override
    protected void onContentViewCreated(View view) {
        super.onContentViewCreated(view);

        // The title is cleared and only the post text is shown as the description.
        setTitle((String)null);
        setDescription(content2.getPost().getText());
    }

    @Override
    protected void enterStateAIdle() {
        // The custom idle path runs only for GIF state 30; any other state takes the parent's
        // behaviour.
        if(gifLayout.getGifState() == 30) {
            // A non-interactive fragment does nothing here and does not fall back to the parent.
            if (interactive) {
                Log.d("MediaFragment", "State A Idle");
                setState(10);
                cancelCallbacks();

                exitFullscreen();
                // The media is expanded unless the sub-state is 2.
                if (getSubState() != 2) expandMedia();
                expandChat();
                // Only the top-bar details fade gets false; every other view gets true. The six
                // animators run together as one set.
                ValueAnimator fadeOut = createFadeAnimator(detailsView, true);
                ValueAnimator fadeTopTitleOut = createFadeAnimator(topBarDetailsView, false);
                ValueAnimator fadeDetailsOut = createFadeAnimator(closeChatButton, true);
                ValueAnimator fadeHeaderOut = createFadeAnimator(viewersText, true);
                ValueAnimator likeAnimator = createFadeAnimator(likesLayout, true);
                ValueAnimator closeAnimator = createFadeAnimator(collapseButton, true);
                AnimatorSet detailsFade = new AnimatorSet();
                detailsFade.playTogether(fadeOut, fadeTopTitleOut, fadeDetailsOut, fadeHeaderOut, likeAnimator, closeAnimator);
                detailsFade.start();
            }
        } else super.enterStateAIdle();
    }

    @Override
    protected void enterStateC() {
        super.enterStateC();

        // The media container is pinned back to the top after the parent has run its state C
        // changes.
        getMediaContainer().setY(0);
    }

    @Override
    protected void enterStateCIdle() {
        if(gifLayout.getGifState() == 30) {

            // Unlike the A and E idle paths, this one also requires fullscreen before it changes
            // state to 30.
            if (isFullscreen() && interactive) {
                Log.d("MediaFragment", "State C Idle");
                setState(30);
                cancelCallbacks();

                submitPost();
                collapseChat();
                ValueAnimator fadeOut = createFadeAnimator(detailsView, false);
                ValueAnimator fadeTopTitleOut = createFadeAnimator(topBarDetailsView, false);
                ValueAnimator fadeDetailsOut = createFadeAnimator(closeChatButton, true);
                ValueAnimator fadeHeaderOut = createFadeAnimator(viewersText, true);
                ValueAnimator likeAnimator = createFadeAnimator(likesLayout, true);
                ValueAnimator closeAnimator = createFadeAnimator(collapseButton, false);
                AnimatorSet detailsFade = new AnimatorSet();
                detailsFade.playTogether(fadeOut, fadeTopTitleOut, fadeDetailsOut, fadeHeaderOut, likeAnimator, closeAnimator);
                detailsFade.start();
            }

        } else super.enterStateCIdle();
    }

    @Override
    protected void enterStateDIdle() {
        // D idle reuses the E idle handling, state 50 included.
        enterStateEIdle();
    }

    @Override
    protected void enterStateEIdle() {
        if(gifLayout.getGifState() == 30) {

            if (interactive) {
                Log.d("MediaFragment", "State E Idle");
                setState(50);
                cancelCallbacks();

                if (getSubState() != 2) expandMedia();

                collapseChat();
                ValueAnimator fadeOut = createFadeAnimator(detailsView, true);
                ValueAnimator fadeTopTitleOut = createFadeAnimator(topBarDetailsView, false);
                ValueAnimator fadeDetailsOut = createFadeAnimator(closeChatButton, true);
                ValueAnimator fadeHeaderOut = createFadeAnimator(viewersText, true);
                ValueAnimator likeAnimator = createFadeAnimator(likesLayout, true);
                ValueAnimator closeAnimator = createFadeAnimator(collapseButton, true);
                AnimatorSet detailsFade = new AnimatorSet();
                detailsFade.playTogether(fadeOut, fadeTopTitleOut, fadeDetailsOut, fadeHeaderOut, likeAnimator, closeAnimator);
                detailsFade.start();
            }
        } else super.enterStateEIdle();
    }

    @Override
    protected void onMediaTapped() {
        super.onMediaTapped();
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
    }

    @Override
    public void submitPost() {
        super.submitPost();
    }

    @Override
    protected int[] setupRecyclerView() {
        // The two-element array is read by index ([0] width, [1] height), for example in
        // ResizableGifFragment.toggleLike.
        return new int[]{enterTransition.width, enterTransition.height};
    }

    @Override
    protected int[] loadOlderMessages() {
        // Same shape as setupRecyclerView, but built from the exit transition's size.
        return new int[]{exitTransition.width, exitTransition.height};
    }

    @Override
    public void enterSubStateOne() {
        super.enterSubStateOne();
    }

    @Override
    public void expandMedia() {
        super.expandMedia();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause is only recorded when the GIF layout is in state 30; it is applied later in
        // onGifLoaded.
        if(gifLayout.getGifState() == 30) {
            gifPending = true;
        }
    }

    @Override
    public void onGifLoaded(String url, GifDrawable gifDrawable) {
        // The flag is consumed once: the GIF is paused and the flag reset, so later loads play
        // normally.
        if (gifPending) {
            gifLayout.pause();
            gifPending = false;
        }
    }

    @Override
    public void onFinished(boolean stub) {

        // Both stub branches behave the same and schedule the state callback whether or not the
        // fragment is fullscreen.
        if (stub && isFullscreen()) {
            scheduleStateCallback();
        } else if (stub && !isFullscreen()) {
            scheduleStateCallback();
        } else if (!stub && isFullscreen()) {
            // Pending callbacks and any running detailsView animator are cancelled first, so the
            // new fades do not fight an older animation on that view.
            cancelCallbacks();
            if (runningAnimators.containsKey(detailsView))
                runningAnimators.get(detailsView).cancel();
            createFadeAnimator(closeChatButton, true).start();
            createFadeAnimator(viewersText, true).start();
            createFadeAnimator(likesLayout, true).start();
        } else if (!stub && !isFullscreen()) {
            cancelCallbacks();
            if (runningAnimators.containsKey(detailsView))
                runningAnimators.get(detailsView).cancel();
            createFadeAnimator(detailsView, true).start();
            createFadeAnimator(closeChatButton, true).start();
            createFadeAnimator(viewersText, true).start();
            createFadeAnimator(likesLayout, true).start();
        }
    }

    @Override
    public void onError(String url, String message) {

    }

    /**
     * FixedGifFragment does not override this, so both GIF subclasses return false.
     */
    protected boolean usesFixedLayout() {
        return false;
    }
}
