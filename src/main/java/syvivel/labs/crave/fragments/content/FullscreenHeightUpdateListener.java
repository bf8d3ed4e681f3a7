/*
 * Applies each animated integer value as the media container's layout height, driving the height
 * part of the fullscreen transition that VideoMediaFragment.enterSubStateThree starts from the
 * measured height.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class FullscreenHeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoMediaFragment fragment;

    FullscreenHeightUpdateListener(VideoMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int value = (int)valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = fragment.getMediaContainer().getLayoutParams();
        // Setting the field alone changes nothing on screen, so the params are handed back with
        // setLayoutParams to request a new layout.
        layoutParams.height = value;
        fragment.getMediaContainer().setLayoutParams(layoutParams);
        fragment.getMediaContainer().requestLayout();
    }
}
