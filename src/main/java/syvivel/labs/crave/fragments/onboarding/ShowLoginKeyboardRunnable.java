/*
 * Asks the input method manager to show the soft keyboard for the login email field. It runs after
 * being posted by LoginEmailFocusListener.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowLoginKeyboardRunnable implements Runnable {
    final LoginEmailFocusListener focusListener;

    ShowLoginKeyboardRunnable(LoginEmailFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void run() {
        // getActivity is read when the runnable runs, so the login fragment must still be attached
        // to an activity at that moment.
        InputMethodManager mgr = (InputMethodManager)
                focusListener.loginForm.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user.
        mgr.showSoftInput(focusListener.loginForm.emailField, InputMethodManager.SHOW_IMPLICIT);
    }
}
