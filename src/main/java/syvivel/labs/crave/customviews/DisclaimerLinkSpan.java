/*
 * Clickable span that calls the given DisclaimerLinkListener when tapped and ignores taps if that
 * listener is null.
 */
package syvivel.labs.crave.customviews;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class DisclaimerLinkSpan extends ClickableSpan {

	final DisclaimerTextView view;
	final DisclaimerTextView.DisclaimerLinkListener listener;

	DisclaimerLinkSpan(DisclaimerTextView aDisclaimerTextView, DisclaimerTextView.DisclaimerLinkListener aDisclaimerLinkListener) {
		this.view = aDisclaimerTextView;
		this.listener = aDisclaimerLinkListener;
	}

	@Override
	public void onClick(View widget) {
		if (listener != null) {
			listener.onLinkClicked();
		}
	}

	/**
	 * Skips super, so only the underline is applied and the text keeps its normal color instead of
	 * the link color.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setUnderlineText(true);
	}
}
