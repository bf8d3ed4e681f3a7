/*
 * Handles the sign-up submit tap. An invalid email opens the email error dialog. Otherwise the
 * four text fields and the optional profile picture are sent as a sign-up request.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.network.requests.SignupEmailRequest;

class SignUpClickListener implements View.OnClickListener {
    final SignUpFormFragment signUpForm;

    SignUpClickListener(SignUpFormFragment signUpForm) {
        this.signUpForm = signUpForm;
    }

    @Override
    public void onClick(View arg0) {
        // The email is lowercased before the check and the request. The password and names are
        // sent exactly as typed.
        String email = (signUpForm.emailField.getText().toString().toLowerCase());

        if(!Helpers.isValidEmail(email)) {
            signUpForm.showEmailError();
        } else {
            String password = signUpForm.passwordField.getText().toString();
            String firstName = signUpForm.firstNameField.getText().toString();
            String lastName = signUpForm.lastNameField.getText().toString();
            // profilePictureFile is still null if no crop has succeeded, and it is passed to the
            // request as it stands.
            SignupEmailRequest signupRequest = SignupEmailRequest.create(email, password, firstName, lastName,
                    signUpForm.profilePictureFile);
            // The callback keeps this listener so that it can reach signUpForm when the response
            // arrives.
            signUpForm.send(signupRequest, new SignUpResponseCallback(this));
        }
    }
}
