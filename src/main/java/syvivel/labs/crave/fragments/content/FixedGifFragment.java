/*
 * GIF fragment for tall media that resizes its root layout to the enter or exit transition size,
 * and ties the likes display to the toolbar's visibility.
 */
package syvivel.labs.crave.fragments.content;

import android.widget.FrameLayout;

public class FixedGifFragment extends BaseGifFragment {

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        // The root gets the enter-transition size on leaving fullscreen; submitPost applies the
        // exit-transition size instead.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(enterTransition.width, enterTransition.height));
        hideLikes();
    }

    @Override
    public void submitPost() {
        super.submitPost();
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(exitTransition.width, exitTransition.height));
    }

    @Override
    protected void showLikes() {
        super.showLikes();
        // The details view fades in with the likes only while the GIF layout is in state 30.
        if(gifLayout.getGifState() == 30)
            createFadeAnimator(detailsView, true).start();
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        hideLikes();
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        showLikes();
    }
}
