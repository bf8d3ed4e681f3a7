/*
 * Shows the soft keyboard for the sign-up email field whenever that field gains focus.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class SignUpEmailFocusListener implements View.OnFocusChangeListener {
    final SignUpFormFragment signUpForm;

    SignUpEmailFocusListener(SignUpFormFragment signUpForm) {
        this.signUpForm = signUpForm;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // Posting queues the keyboard request, so it runs after the current focus change has
            // finished.
            signUpForm.emailField.post(new ShowSignUpKeyboardRunnable(this));
        }
    }
}
