/*
 * Listens to the outgoing view of a background cross-fade. When its fade to zero alpha ends, the
 * view is set to GONE so it leaves the layout. The other callbacks do nothing.
 */
package syvivel.labs.crave.fragments;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

class FadeOutListener implements Animator.AnimatorListener {
    final ChatBackgroundFragment fragment;
    final ImageView view;
    FadeOutListener(ChatBackgroundFragment fragment, ImageView view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
