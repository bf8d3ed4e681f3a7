/*
 * On every text change, re-checks the whole sign-up form and enables submit only while isFormValid
 * returns true.
 */
package syvivel.labs.crave.fragments.onboarding;

import syvivel.labs.crave.gif.TextChangeAdapter;

class FormTextWatcher extends TextChangeAdapter {
    final SignUpFormFragment signUpForm;

    FormTextWatcher(SignUpFormFragment signUpForm) {
        this.signUpForm = signUpForm;
    }

    @Override
    public void onTextChanged(String text) {
        signUpForm.setSubmitEnabled(signUpForm.isFormValid());
    }
}
