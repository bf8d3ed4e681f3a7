/*
 * Runs the sign-up form's email and password checks each time a watched field loses focus.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class SignUpEmailBlurListener implements View.OnFocusChangeListener {
    final SignUpFormFragment signUpForm;

    SignUpEmailBlurListener(SignUpFormFragment signUpForm) {
        this.signUpForm = signUpForm;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus) {
            // The isDetached check skips validation once the fragment has been detached, because
            // validation uses resources and sends a network request.
            if (!signUpForm.isDetached()){
                // The email is lowercased, as it is on submit.
                String email = (signUpForm.emailField.getText().toString().toLowerCase());
                signUpForm.updateEmailValidation(email);
            }
        }
    }
}
