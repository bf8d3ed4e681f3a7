/*
 * Listener for the poll's shrink-to-mini animation. At start it raises the container, hides the
 * question, the images and the buttons once a vote exists, and clears the chat top offset. At end
 * it applies the mini layout.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;

class PollAnimatorListener implements Animator.AnimatorListener {

    final PollMediaFragment fragment;

    PollAnimatorListener(PollMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        fragment.bringContainerToFront();
        fragment.refreshLikeCount();
        fragment.setChatTopOffset(false);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.showMiniLayout();

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
