/*
 * Handles the login submit tap. It checks the typed email and then either sends an email login
 * request or shows an email-format dialog.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.network.requests.EmailLoginRequest;

class LoginClickListener implements View.OnClickListener {
    final LoginFormFragment loginForm;

    LoginClickListener(LoginFormFragment loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onClick(View arg0) {
        // The email is lowercased before both the check and the request, while the password is
        // sent exactly as typed.
        String email = loginForm.emailField.getText().toString().toLowerCase();

        if(Helpers.isValidEmail(email)) {
            String password = loginForm.passwordField.getText().toString();
            // The callback keeps this listener so that it can reach loginForm when the response
            // arrives.
            loginForm.send(EmailLoginRequest.create(email, password), new LoginResponseCallback(this));
        }
        else {
            // When the email is invalid, no request is sent and the forgot-password email error
            // dialog is shown instead.
            DialogUtils.showDialog(loginForm.getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_email_error,
                    R.string.onboarding_forgot_password_ok,
                    null);
        }
    }
}
