/*
 * Turns the outcome of a password reset request into a dialog. Only a response that arrives
 * without an error shows the success message. A transport exception and a response that reports an
 * error both show the same email error dialog, so the user cannot tell the two apart.
 */
package syvivel.labs.crave.fragments.onboarding;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ResetPasswordResponseCallback implements ResponseListener {
    final LoginFormFragment loginForm;

    ResetPasswordResponseCallback(LoginFormFragment loginForm) {
        this.loginForm = loginForm;
    }

    @Override
    public void onError(Exception e) {
        // The exception is neither shown nor logged; only the fixed email error dialog appears.
        DialogUtils.showDialog(loginForm.getActivity(),
                R.string.onboarding_forgot_password_title,
                R.string.onboarding_forgot_password_email_error,
                R.string.onboarding_forgot_password_ok,
                null);
    }

    @Override
    public void onSuccess(JSONObject result) {
        ApiResponse response = new ApiResponse(result);
        // ApiResponse decides from the parsed JSON whether the server reported an error.
        if(!response.hasError()) {
            DialogUtils.showDialog(loginForm.getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_success,
                    R.string.onboarding_forgot_password_ok,
                    null);
        }
        else {
            DialogUtils.showDialog(loginForm.getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_email_error,
                    R.string.onboarding_forgot_password_ok,
                    null);
        }
    }
}
