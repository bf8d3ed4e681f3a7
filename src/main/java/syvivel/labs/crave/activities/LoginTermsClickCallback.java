package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.DisclaimerTextView;
import syvivel.labs.crave.entities.ServerConfiguration;

/**
 * Opens the terms URL from the server configuration in a WebViewActivity when the disclaimer's
 * terms link is clicked.
 */
class LoginTermsClickCallback implements DisclaimerTextView.DisclaimerLinkListener {
    final LoginActivity activity;

    LoginTermsClickCallback(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClicked() {
        // With no terms URL configured the click does nothing; the getter is read twice, once to
        // check and once to build the intent.
        if (ServerConfiguration.getInstance().getTermsUrl() != null) {
            this.activity.startActivity(
                    WebViewActivity.createIntent(this.activity, ServerConfiguration.getInstance().getTermsUrl()));
        }
    }
}
