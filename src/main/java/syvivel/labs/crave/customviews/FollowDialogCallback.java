package syvivel.labs.crave.customviews;

class FollowDialogCallback extends com.afollestad.materialdialogs.f.b_2 {

	final FollowButton button;

	FollowDialogCallback(FollowButton aFollowButton) {
		this.button = aFollowButton;
	}

	@Override
	public void b(com.afollestad.materialdialogs.f dialog) {
		super.b(dialog);
	}
}
