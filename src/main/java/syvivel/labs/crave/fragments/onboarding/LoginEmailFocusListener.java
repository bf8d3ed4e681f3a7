/*
 * Shows the soft keyboard for the login email field whenever that field gains focus.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.view.View;

class LoginEmailFocusListener implements View.OnFocusChangeListener {
    final LoginFormFragment loginForm;

    LoginEmailFocusListener(LoginFormFragment loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus) {
            // Posting queues the keyboard request on the field's message queue, so it runs after
            // the current focus change has finished.
            loginForm.emailField.post(new ShowLoginKeyboardRunnable(this));
        }
    }
}
