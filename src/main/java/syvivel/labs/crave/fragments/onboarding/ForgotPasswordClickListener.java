/*
 * Handles taps on the forgot-password text by calling requestPasswordReset on the login form,
 * which checks the email and then sends the reset request.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFormFragment loginForm;

    ForgotPasswordClickListener(LoginFormFragment loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onClick(View arg0) {
        loginForm.requestPasswordReset();
    }
}
