/*
 * Animator callback for YouTubeMediaFragment that moves the media container to each animated float
 * X value; its body matches MoveXListener.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class ShrinkMoveXListener implements ValueAnimator.AnimatorUpdateListener {
    final YouTubeMediaFragment fragment;

    ShrinkMoveXListener(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animX = (Float) animation.getAnimatedValue();
        fragment.getMediaContainer().setX(animX);
        // A layout pass is requested on each frame.
        fragment.getMediaContainer().requestLayout();
    }
}
