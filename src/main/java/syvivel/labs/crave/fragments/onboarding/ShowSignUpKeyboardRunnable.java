/*
 * Asks the input method manager to show the soft keyboard for the sign-up email field. It runs
 * after being posted by SignUpEmailFocusListener.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowSignUpKeyboardRunnable implements Runnable {
    final SignUpEmailFocusListener focusListener;

    ShowSignUpKeyboardRunnable(SignUpEmailFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        // getActivity is read when the runnable runs, so the sign-up fragment must still be
        // attached to an activity at that moment.
        InputMethodManager mgr = (InputMethodManager)
                focusListener.signUpForm.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        mgr.showSoftInput(focusListener.signUpForm.emailField, InputMethodManager.SHOW_IMPLICIT);
    }
}
