/*
 * Animator callback for ResizableGifFragment that makes the loading view a square whose side
 * follows the animated int value. It also starts the loading animation while the GIF is in state
 * 10.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class GifSizeListener implements ValueAnimator.AnimatorUpdateListener {
    final ResizableGifFragment fragment;

    GifSizeListener(ResizableGifFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animX = (Integer) animation.getAnimatedValue();
        fragment.loadingView.getLayoutParams().height = animX;
        fragment.loadingView.getLayoutParams().width = animX;
        // The loading animation is started again on every frame while the state stays 10.
        if(fragment.gifLayout.getGifState() == 10) {
            fragment.gifLayout.startLoadingAnimation();
        }
    }
}
