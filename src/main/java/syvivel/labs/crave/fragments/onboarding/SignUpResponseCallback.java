/*
 * Handles the sign-up result. The app launch flow starts only when the response reports no error
 * and the session is saved. A transport exception, a server-reported error, and a failed saveUser
 * each show the same sign-up error dialog.
 */
package syvivel.labs.crave.fragments.onboarding;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.LaunchHelper;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SignupEmailResponse;

class SignUpResponseCallback implements ResponseListener {
    final SignUpClickListener clickListener;

    SignUpResponseCallback(SignUpClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(Exception e) {
        clickListener.signUpForm.showSignupError();
    }

    @Override
    public void onSuccess(JSONObject result) {
        SignupEmailResponse response = new SignupEmailResponse(result);
        if(!response.hasError()) {
            // The launch only happens after saveUser succeeds, so the next screen can find the
            // saved session.
            if(CraveApplication.saveUser(response.getSession())) {
                LaunchHelper.onAppLaunch(clickListener.signUpForm.getActivity());
            }
            else {
                clickListener.signUpForm.showSignupError();
            }
        }
        else {
            clickListener.signUpForm.showSignupError();
        }
    }
}
