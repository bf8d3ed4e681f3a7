/*
 * Animator callback for YouTubeMediaFragment that sets the media container's width from each
 * animated int value, then reapplies its layout params and requests a layout pass.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ShrinkWidthListener implements ValueAnimator.AnimatorUpdateListener {
    final YouTubeMediaFragment fragment;

    ShrinkWidthListener(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animX = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.getMediaContainer().getLayoutParams();
        layoutParams.width = animX;
        fragment.getMediaContainer().setLayoutParams(layoutParams);
        // The height is left unchanged; ShrinkHeightListener animates it separately.
        fragment.getMediaContainer().requestLayout();
    }
}
