/*
 * Forwards clicks to the FollowButton's followClickListener, which is read at click time and
 * skipped when unset.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class FollowButtonClickListener implements View.OnClickListener {

	final FollowButton button;

	FollowButtonClickListener(FollowButton aFollowButton) {
		this.button = aFollowButton;
	}

	@Override
	public void onClick(View v) {
		if (button.followClickListener != null) {
			button.followClickListener.onFollowClicked();
		}
	}
}
