/*
 * Animator update listener that applies each animated integer as the toolbar's bottom margin and
 * requests a new layout, so the toolbar moves while the animation runs.
 */
package syvivel.labs.crave.customviews;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

class ToolbarShowAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final MediaToolbarView view;

	ToolbarShowAnimatorListener(MediaToolbarView aMediaToolbarView) {
		this.view = aMediaToolbarView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator arg0) {
		// Assumes Integer animated values and RelativeLayout params; anything else makes these
		// casts throw.
		Integer left = (Integer)arg0.getAnimatedValue();
		((RelativeLayout.LayoutParams)view.getLayoutParams()).setMargins(0, 0, 0, left);
		view.requestLayout();
	}
}
