package syvivel.labs.crave.activities;

import android.view.View;

/**
 * Click listener that stops the onboarding auto scroll, then shows the login form; the primary
 * listener shows the signup form instead.
 */
class LoginSecondaryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginSecondaryClickListener(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View view) {
        this.activity.onboardingPager.stopAutoScroll();
        this.activity.showLoginFragment();
    }
}
