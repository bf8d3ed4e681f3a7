/*
 * Hides the profile fragment's root view with GONE once an animation ends, so it no longer takes
 * layout space; start and repeat do nothing.
 */
package syvivel.labs.crave.fragments;

import android.view.View;
import android.view.animation.Animation;

class UserProfileAnimationListener2 implements Animation.AnimationListener {

	final UserProfileFragment2 profile;

	UserProfileAnimationListener2(UserProfileFragment2 profile) {
		this.profile = profile;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		profile.rootView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
