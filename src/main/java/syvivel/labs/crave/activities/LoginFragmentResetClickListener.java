/*
 * Takes the login screen back from a form to onboarding when clicked. It removes whichever of the
 * login and signup fragments exist, hides the keyboard and shows the onboarding view.
 */
package syvivel.labs.crave.activities;

import android.view.View;

class LoginFragmentResetClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginFragmentResetClickListener(
            final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(
            final View view) {
        // Clicks while no form is showing do nothing.
        if (this.activity.showingForm) {
            if (this.activity.loginFragment != null) {
                this.activity.getSupportFragmentManager().beginTransaction().remove(this.activity.loginFragment).commit();
                // The reference is cleared after removal, so on a later click the null check skips
                // the removal.
                this.activity.loginFragment = null;
            }
            if (this.activity.signupFragment != null) {
                this.activity.getSupportFragmentManager().beginTransaction().remove(this.activity.signupFragment).commit();
                this.activity.signupFragment = null;
            }
            this.activity.hideKeyboard();
            this.activity.showOnboarding();
        }
    }
}
