/*
 * GIF fragment that animates its media container between full size and a one-third-size mini view.
 * Width, height, position and the loading-icon size all change together in one AnimatorSet. It
 * locks or unlocks GIF playback on state changes and taps, and it keeps the loading view square at
 * the height of a drawable measured once.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.khittv.khittv.R;

public class ResizableGifFragment extends BaseGifFragment {

    /**
     * Cached drawable height; 0 means not read yet.
     */
    private int gifHeight;

    @Override
    protected void enterStateB() {
        super.enterStateB();
        // Playback is locked on entering state B; onMediaTapped can unlock it again.
        gifLayout.setPlaybackLocked(true);
    }

    @Override
    protected void onMediaTapped() {
        // The lock is set before the parent handles the tap: locked in state 2, unlocked in every
        // other state.
        if(getState() == 2) gifLayout.setPlaybackLocked(true);
        else gifLayout.setPlaybackLocked(false);
        super.onMediaTapped();
    }

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        hideLikes();
    }

    @Override
    public void submitPost() {
        super.submitPost();
        bringViewsToFront();
        thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The loading view is made square, with both sides set to the drawable's height.
        loadingView.getLayoutParams().height = getAspectRatio();
        loadingView.getLayoutParams().width = getAspectRatio();
    }

    @Override
    public void enterSubStateOne() {
        super.enterSubStateOne();
        // The mini-view animation runs first, and the container is then brought to the front.
        shareContent();
        bringContainerToFront();
    }

    @Override
    public void expandMedia() {
        super.expandMedia();
        // The media animates back to the enter-transition size at X and Y of 0, and the loading
        // icon grows back to the drawable height.
        toggleLike();
        bringViewsToFront();
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        // The likes stay visible when the toolbar hides in sub-state 1.
        if(getSubState() != 1) hideLikes();
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        showLikes();
    }

    /**
     * All five animators start together, so size, position and loading-icon size move in step.
     * Nothing runs when the fragment is not valid.
     */
    private void animateLayout(int fromWidth, int toWidth, int fromHeight, int toHeight, float fromX, float toX, float fromY, float toY, int fromSize, int toSize) {
        if(isValid()) {
            ValueAnimator sizeAnimator = ValueAnimator.ofInt(fromSize, toSize);
            sizeAnimator.addUpdateListener(new GifSizeListener(this));

            AnimatorSet changeset = new AnimatorSet();
            changeset.playTogether(
                    animateWidth(fromWidth, toWidth),
                    animateHeight(fromHeight, toHeight),
                    animateX(fromX, toX),
                    animateY(fromY, toY),
                    sizeAnimator);
            changeset.start();
        }
    }

    /**
     * Integer division gives the mini size. For example, a 900x600 container with a right margin
     * of 24 animates to 300x200 at X = 900 - 300 - 24 = 576.
     */
    private void shareContent() {
        animateLayout(
                getMediaContainer().getMeasuredWidth(),
                getMediaContainer().getMeasuredWidth() / 3,
                getMediaContainer().getMeasuredHeight(),
                getMediaContainer().getMeasuredHeight() / 3,
                getMediaContainer().getX(),
                getMediaContainer().getMeasuredWidth() - getMediaContainer().getWidth() / 3 - getResources().getDimensionPixelSize(R.dimen.media_container_mini_right_margins),
                getMediaContainer().getY(),
                getResources().getDimensionPixelSize(R.dimen.media_container_mini_top_margins),
                loadingView.getHeight(),
                getResources().getDimensionPixelSize(R.dimen.gif_loading_icon_small));
    }

    private void toggleLike() {
        animateLayout(
                getMediaContainer().getMeasuredWidth(),
                setupRecyclerView()[0],
                getMediaContainer().getMeasuredHeight(),
                setupRecyclerView()[1],
                getMediaContainer().getX(),
                0,
                getMediaContainer().getY(),
                0,
                loadingView.getHeight(),
                getAspectRatio());

    }

    /**
     * inJustDecodeBounds reads only the bitmap's size without decoding its pixels. If the decoded
     * height is 0, the lookup repeats on the next call.
     */
    private int getAspectRatio() {
        if(gifHeight == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.general_post_button_gif, options);
            gifHeight = options.outHeight;
        }

        return gifHeight;
    }
}
