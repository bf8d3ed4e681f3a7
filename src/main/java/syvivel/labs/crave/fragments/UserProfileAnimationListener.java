/*
 * Drives a profile panel from its open animation: the panel is cleared when the animation starts
 * and loads the given user id when it ends.
 */
package syvivel.labs.crave.fragments;

import android.view.animation.Animation;

class UserProfileAnimationListener implements Animation.AnimationListener {
	
	final UserProfileFragment2 profile;
	
	final String userId;
	
	UserProfileAnimationListener(UserProfileFragment2 profile, String userId) {
		this.profile = profile;
		this.userId = userId;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		profile.setUserId(userId);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// do nothing
	}

	@Override
	public void onAnimationStart(Animation animation) {
		profile.clearProfile();
	}
}
