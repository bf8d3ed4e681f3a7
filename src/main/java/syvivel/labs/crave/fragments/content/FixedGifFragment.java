package syvivel.labs.crave.fragments.content;

import android.widget.FrameLayout;

public class FixedGifFragment extends BaseGifFragment {

    @Override
    public void exitFullscreen() {
        super.exitFullscreen();
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(normalSize.width, normalSize.height));
        setLikesVisible(false);
    }

    @Override
    public void submitPost() {
        super.submitPost();
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(fullscreenSize.width, fullscreenSize.height));
    }

    @Override
    protected void showLikes() {
        super.showLikes();
        if(gifLayout.getGifState() == 30)
            createFadeAnimator(detailsView, true).start();
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        setLikesVisible(false);
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        setLikesVisible(true);
    }
}
