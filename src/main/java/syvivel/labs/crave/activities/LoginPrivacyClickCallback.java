package syvivel.labs.crave.activities;

import syvivel.labs.crave.customviews.DisclaimerTextView;
import syvivel.labs.crave.entities.ServerConfiguration;

/**
 * Opens the privacy policy URL from the server configuration in a WebViewActivity when the
 * disclaimer's privacy link is clicked.
 */
class LoginPrivacyClickCallback implements DisclaimerTextView.DisclaimerLinkListener {
    final LoginActivity activity;

    LoginPrivacyClickCallback(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClicked() {
        // With no URL configured the click does nothing; the getter is called once to check and
        // again to build the intent.
        if (ServerConfiguration.getInstance().getPrivacyPolicyUrl() != null) {
            this.activity.startActivity(
                    WebViewActivity.createIntent(this.activity, ServerConfiguration.getInstance().getPrivacyPolicyUrl()));
        }
    }
}
