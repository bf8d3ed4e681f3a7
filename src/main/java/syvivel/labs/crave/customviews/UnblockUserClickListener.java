/*
 * Click handler for the unblock option: it closes the profile menu's popup, then reports UNBLOCK
 * for the menu's user to its ProfileViewListener.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class UnblockUserClickListener implements View.OnClickListener {

	final ProfileMenuView view;

	UnblockUserClickListener(ProfileMenuView aProfileMenuView) {
		this.view = aProfileMenuView;
	}

	@Override
	public void onClick(View widget) {
		view.getPopupMenu().dismiss();
		view.profileViewListener.onActionSelected(ProfileMenuView.ProfileViewListener.ProfileAction.UNBLOCK, view.user);
	}
}
