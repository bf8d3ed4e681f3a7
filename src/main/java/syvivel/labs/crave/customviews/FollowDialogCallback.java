/*
 * Dialog button callback: when the positive button is pressed it runs the default handling, then
 * asks the FollowButton to unfollow.
 */
package syvivel.labs.crave.customviews;

class FollowDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {

	final FollowButton button;

	FollowDialogCallback(FollowButton aFollowButton) {
		this.button = aFollowButton;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		super.onPositive(dialog);
		button.requestUnfollow();
	}
}
