/*
 * Relays the dismissal of a profile menu's popup window to the menu's listener through
 * onMenuDismissed.
 */
package syvivel.labs.crave.customviews;

import android.widget.PopupWindow;

class ProfileMenuDismissListener implements PopupWindow.OnDismissListener {

	final ProfileMenuView view;

	ProfileMenuDismissListener(ProfileMenuView aProfileMenuView) {
		this.view = aProfileMenuView;
	}

	@Override
	public void onDismiss() {
		view.profileViewListener.onMenuDismissed();
	}
}
