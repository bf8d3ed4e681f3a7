/*
 * Applies the server's email validation answer to the sign-up form. This answer can overwrite the
 * local format result that updateEmailValidation has just shown. A transport error is only logged
 * and leaves the field as it is. A reported error turns the email text red and shows the server's
 * message. A clean answer restores the normal colour and hides the error view.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.util.Log;
import android.view.View;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class SignUpValidationCallback implements ResponseListener {
    final SignUpFormFragment signUpForm;

    SignUpValidationCallback(SignUpFormFragment signUpForm) {
        this.signUpForm = signUpForm;
    }

    @Override
    public void onError(Exception e) {
        Log.e("SignUpFormFragment", "Error:", e);
    }

    @Override
    public void onSuccess(JSONObject result) {

        // The response may arrive after the fragment has left its activity.

        if(signUpForm.getActivity() != null)
        {
            // ApiResponse decides from the parsed JSON whether the server rejected the email.
            ApiResponse validateResponse = new ApiResponse(result);
            if(validateResponse.hasError()) {
                signUpForm.emailField.setTextColor(signUpForm.getResources().
                        getColor(R.color.onboarding_edittext_text_color_red));
                signUpForm.emailErrorView.setVisibility(View.VISIBLE);
                // The server's message is shown with a leading asterisk, so a message M appears as
                // "*M".
                signUpForm.emailErrorView.setText("*" + validateResponse.getError().getMessage());
            }
            else {
                signUpForm.emailField.setTextColor(signUpForm.
                        getResources().getColor(R.color.onboarding_edittext_text_color));
                // A clean server answer hides the error view even if the local format check had
                // just shown it.
                signUpForm.emailErrorView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
