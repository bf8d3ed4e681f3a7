/*
 * Each time a fade-in animation ends, advances the chat background fragment's image index by one,
 * wrapping to the start; start, cancel and repeat do nothing.
 */
package syvivel.labs.crave.fragments;

import android.animation.Animator;

class FadeInListener implements Animator.AnimatorListener {
    final ChatBackgroundFragment fragment;

    FadeInListener(ChatBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: with 3 images, index 2 wraps to 0.
        fragment.index = (fragment.index + 1) % fragment.images.length;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
