/*
 * Listens to the full-size animation started by expandMedia. It hides the thumbnail as the
 * container grows and brings the fragment's views to front when it ends, which Android also calls
 * after a cancel.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.Animator;
import android.view.View;

class ThumbnailHideListener implements Animator.AnimatorListener {
    final LinkMediaFragment fragment;

    ThumbnailHideListener(LinkMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        fragment.thumbnailView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.bringViewsToFront();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
