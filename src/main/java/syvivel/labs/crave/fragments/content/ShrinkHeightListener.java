/*
 * Animator callback for YouTubeMediaFragment that sets the media container's height from each
 * animated int value, then reapplies its layout params and requests a layout pass.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class ShrinkHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final YouTubeMediaFragment fragment;

    ShrinkHeightListener(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animY = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.getMediaContainer().getLayoutParams();
        layoutParams.height = animY;
        // The params are set again so the new height takes effect in the next layout pass.
        fragment.getMediaContainer().setLayoutParams(layoutParams);
        fragment.getMediaContainer().requestLayout();
    }
}
