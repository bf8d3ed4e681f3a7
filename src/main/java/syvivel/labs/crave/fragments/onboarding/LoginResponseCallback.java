/*
 * Receives the email login result. A transport failure shows the login error dialog and logs the
 * exception. A response is parsed as EmailLoginResponse. If that response reports an error, the
 * credentials dialog is shown; otherwise the session is saved and the app launch flow starts. When
 * saveUser returns false, nothing else happens.
 */
package syvivel.labs.crave.fragments.onboarding;

import com.crashlog.report.error.ErrorReporter;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.LaunchHelper;
import syvivel.labs.crave.network.response.EmailLoginResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class LoginResponseCallback implements ResponseListener {
    final LoginClickListener clickListener;

    LoginResponseCallback(LoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onError(Exception e) {
        clickListener.loginForm.showLoginError();
        ErrorReporter.log("LoginFormFragment", e);
    }

    @Override
    public void onSuccess(JSONObject result) {
        EmailLoginResponse response = new EmailLoginResponse(result);
        if(!response.hasError()) {
            if(CraveApplication.saveUser(response.getSession())) {
                // The launch only happens after saveUser reports success, so the next screen can
                // find the saved session.
                LaunchHelper.onAppLaunch(clickListener.loginForm.getActivity());
            }
        }
        else {
            clickListener.loginForm.showCredentialsError();
        }
    }
}
