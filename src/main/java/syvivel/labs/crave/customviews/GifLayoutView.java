/*
 * A compound view that shows a thumbnail, a GIF and a loading overlay with a spinning ring,
 * stacked in one inflated layout. loadGif hands the GIF view to a supplied GifLoader with this
 * view as its callback, and the loader's results land in onGifLoaded or onError. Those callbacks
 * clear the loading state and pass the result on to the optional outside listener. Taps on the GIF
 * or the loading icon toggle playback unless it is locked. play and pause report the new playing
 * state through that same listener. getGifState reads the loadingRemote flag first and then the
 * drawable's playing state.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.khittv.khittv.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import syvivel.labs.crave.gif.GifLoader;
import syvivel.labs.crave.presenter.ImagePresenter;

public class GifLayoutView extends LinearLayout implements View.OnClickListener, ImagePresenter.ImagePresenterListener, GifLoader.GifLoadListener{

    private ImagePresenter thumbnailLoader;
    private GifLoader.GifLoadListener gifLoaderListener;

    private GifImageView gifView;
    private ImageView thumbnailView;
    private View loadingLayout;
    private ImageView loadingIcon;
    private ImageView loadingRing;
    /**
     * Set by loadGif and cleared by onGifLoaded or onError; while it is true, getGifState reports
     * 10 whatever the drawable is doing.
     */
    private boolean loadingRemote;
    /**
     * Blocks only tap-driven toggling in onClick; calls to play, pause or togglePlayback from code
     * still work.
     */
    private boolean playbackLocked;

    public GifLayoutView(Context context) {
        super(context);
        initViews();
    }

    public GifLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GifLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_gif_layout_small, this);
        // This view receives the thumbnail loader's callbacks (onStart, onError, onSuccess further
        // down).
        thumbnailLoader = new ImagePresenter(getContext(), this);

        gifView = (GifImageView) findViewById(R.id.view_gif_layout_gif_image_view);
        thumbnailView = (ImageView) findViewById(R.id.view_gif_layout_image_thumbnail);
        loadingLayout = findViewById(R.id.view_gif_layout_layout_loading);
        loadingIcon = (ImageView) findViewById(R.id.view_gif_layout_image_loading);
        loadingRing = (ImageView) findViewById(R.id.view_gif_layout_image_loading_ring);

        gifView.setOnClickListener(this);
        // The loading icon stays visible while paused, because pause shows the overlay, so it also
        // works as a play button.
        loadingIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_gif_layout_gif_image_view:
            case R.id.view_gif_layout_image_loading:
                if (!playbackLocked) {
                    togglePlayback();
                }
                break;
        }
    }

    // 10: loading, 20: playing, 30: paused, 40: no gif
    public int getGifState() {
        int state;
        // A remote load in progress takes priority over any drawable already attached from an
        // earlier load.
        if (loadingRemote) {
            state = 10;
        } else {
            GifDrawable drawable = (GifDrawable) gifView.getDrawable();
            if (drawable != null && drawable.isPlaying()) {
                state = 20;
            } else if (drawable != null && !drawable.isPlaying()) {
                state = 30;
            } else {
                state = 40;
            }
        }
        return state;
    }

    public void setGifLoaderListener(GifLoader.GifLoadListener gifLoaderListener) {
        this.gifLoaderListener = gifLoaderListener;
    }

    public void setPlaybackLocked(boolean playbackLocked) {
        this.playbackLocked = playbackLocked;
    }

    // 2 selects the small loading ring
    public void setLoadingRingSize(int size) {
        // Both sides are set to the small-icon dimension; any other value returns the overlay to
        // wrap_content, so it can be switched back.
        if (size == 2) {
            loadingLayout.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.gif_loading_icon_small);
            loadingLayout.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.gif_loading_icon_small);
        } else {
            loadingLayout.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
            loadingLayout.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        }
    }

    public void togglePlayback() {
        Drawable drawable = gifView.getDrawable();
        // Placeholder or other non-GIF drawables make a tap do nothing, so the cast below only
        // runs on a GifDrawable.
        if (drawable == null || !(drawable instanceof GifDrawable)) {
            return;
        }

        GifDrawable srcDrawable = (GifDrawable) gifView.getDrawable();

        if (srcDrawable != null) {
            if (srcDrawable.isPlaying()) {
                pause();
            } else {
                play();
            }
        }
    }

    public void play() {
        GifDrawable srcDrawable = (GifDrawable) gifView.getDrawable();
        if (srcDrawable != null) {
            // Starting playback stops the ring animation and hides the overlay; the listener then
            // gets true as the new playing state.
            stopLoadingAnimation();
            hideLoading();
            srcDrawable.start();
            if (null != gifLoaderListener) {
                gifLoaderListener.onFinished(true);
            }
        }
    }

    public void pause() {
        GifDrawable srcDrawable = (GifDrawable) gifView.getDrawable();
        if (srcDrawable != null) {
            // Pausing shows the overlay without restarting the ring, so only the static icon
            // appears; the listener gets false.
            showLoading();
            srcDrawable.stop();
            if (null != gifLoaderListener) {
                gifLoaderListener.onFinished(false);
            }
        }
    }

    public void showThumbnail(final String url) {
        // The thumbnail is shown at once and stays until onGifLoaded hides it; onError leaves it
        // visible.
        thumbnailView.setVisibility(View.VISIBLE);
        thumbnailLoader.loadUrl(url, thumbnailView);
    }

    public void loadGif(String url, GifLoader gifLoader) {
        // With a null loader nothing changes: no loading state and no overlay.
        if (gifLoader != null) {
            loadingRemote = true;
            showLoading();
            startLoadingAnimation();
            // Passing this as the callback makes the loader's results run through
            // onGifLoaded/onError here before they reach the outside listener.
            gifLoader.loadGif(url, gifView, this);
        }
    }

    public void showGif(String url, GifDrawable drawable) {
        gifView.setImageDrawable(drawable);
        gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Reuses the remote-load completion path, so overlay and thumbnail are cleared and the
        // listener is notified just as after a remote load.
        onGifLoaded(url, drawable);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    public void startLoadingAnimation() {
        // The rotation resource is loaded anew on each call and replaces any animation already
        // running on the ring.
        Animation rotation = AnimationUtils.loadAnimation(getContext(), R.anim.infinite_rotation_animation);
        loadingRing.startAnimation(rotation);
    }

    public void stopLoadingAnimation() {
        loadingRing.clearAnimation();
    }

    @Override
    public void onFinished(boolean playing) {
        // Relays playback-state reports from the loader unchanged.
        if (null != gifLoaderListener) {
            gifLoaderListener.onFinished(playing);
        }
    }

    @Override
    public void onGifLoaded(String url, GifDrawable drawable) {
        // Clearing the flag first makes getGifState fall through to the drawable's own state from
        // here on.
        loadingRemote = false;
        thumbnailView.setVisibility(View.GONE);
        stopLoadingAnimation();
        hideLoading();

        if (null != gifLoaderListener) {
            gifLoaderListener.onGifLoaded(url, drawable);
        }
    }

    @Override
    public void onError(String url, String errorMsg) {
        // On failure the ring stops, but the overlay and the thumbnail stay visible.
        loadingRemote = false;
        stopLoadingAnimation();
        if (null != gifLoaderListener) {
            gifLoaderListener.onError(url, errorMsg);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onSuccess() {
        // Applied once the thumbnail has loaded, so the image fills its bounds.
        thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
