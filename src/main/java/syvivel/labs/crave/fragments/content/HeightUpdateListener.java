/*
 * Applies each integer frame value from a ValueAnimator as the height of the owning
 * MediaFragment's media container, so an int animator can resize it frame by frame.
 */
package syvivel.labs.crave.fragments.content;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final MediaFragment owner;

    HeightUpdateListener(MediaFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, as ofInt does; a float animator would make
        // this cast throw ClassCastException.
        int height = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = owner.getMediaContainer().getLayoutParams();
        layoutParams.height = height;
        // The params object is written back so the new height takes effect, and requestLayout
        // forces a fresh measure pass.
        owner.getMediaContainer().setLayoutParams(layoutParams);
        owner.getMediaContainer().requestLayout();
    }
}
