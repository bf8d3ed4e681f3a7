/*
 * Click listener that stops the onboarding pager's auto scroll, then shows the signup form on the
 * login screen.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class LoginPrimaryClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginPrimaryClickListener(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View view) {
        this.activity.onboardingPager.stopAutoScroll();
        this.activity.showSignupFragment();
    }
}
