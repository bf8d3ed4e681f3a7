/*
 * Click handler that hides the FloatingErrorMessage it was built for, whichever view it is
 * attached to.
 */
package syvivel.labs.crave.customviews;

import android.view.View;

class FloatingErrorClickListener implements View.OnClickListener {

	final FloatingErrorMessage message;

	FloatingErrorClickListener(FloatingErrorMessage aFloatingErrorMessage) {
		this.message = aFloatingErrorMessage;
	}

	@Override
	public void onClick(View v) {
		message.hide();
	}
}
