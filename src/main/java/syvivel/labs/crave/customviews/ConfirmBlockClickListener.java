/*
 * Click handler for the block option. It dismisses the profile menu's popup first, then reports
 * BLOCK for the menu's user to profileViewListener, which must be non-null.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class ConfirmBlockClickListener implements View.OnClickListener {

	final ProfileMenuView view;

	ConfirmBlockClickListener(ProfileMenuView aProfileMenuView) {
		this.view = aProfileMenuView;
	}

	@Override
	public void onClick(View widget) {
		view.getPopupMenu().dismiss();
		view.profileViewListener.onActionSelected(ProfileMenuView.ProfileViewListener.ProfileAction.BLOCK, view.user);
	}
}
