/*
 * Animator callback for YouTubeMediaFragment that moves the media container horizontally to each
 * animated float X value.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;

class MoveXListener implements ValueAnimator.AnimatorUpdateListener {
    final YouTubeMediaFragment fragment;

    MoveXListener(YouTubeMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animX = (Float) animation.getAnimatedValue();
        fragment.getMediaContainer().setX(animX);
        // A layout pass is requested on every frame after the container moves.
        fragment.getMediaContainer().requestLayout();
    }
}
