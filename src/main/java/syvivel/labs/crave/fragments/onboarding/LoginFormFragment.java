/*
 * Builds the login screen. It inflates the email and password fields, tints their underlines, and
 * takes over the activity's shared submit button. A tap on that button goes to LoginClickListener,
 * which sends the login request. LoginResponseCallback then calls back here to show the error
 * dialogs. The forgot-password tap comes back to requestPasswordReset, and
 * ResetPasswordResponseCallback reports that request's outcome.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.khittv.khittv.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.network.requests.ResetPasswordRequest;
import syvivel.labs.crave.view.ActionView;

public class LoginFormFragment extends BaseFragment implements ActionView {

    private View rootView;
    /**
     * These fields are package-private so that the listener, runnable and callback classes in this
     * package can read the typed text directly.
     */
    EditText emailField;
    EditText passwordField;
    private Button submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login_form, null);

        emailField = (EditText)rootView.findViewById(R.id.editTextEmail);
        passwordField = (EditText)rootView.findViewById(R.id.editTextPassword);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        // The submit button belongs to the activity, not to this layout. Each form fragment
        // therefore resets its text, visibility and click listener when it builds its view.
        submitButton = (Button) getActivity().findViewById(R.id.btnForm);

        TextView forgotPassword = (TextView) rootView.findViewById(R.id.txtForgotPassword);
        emailField
                .getBackground()
                .setColorFilter(
                        getResources().getColor(R.color.onboarding_edittext_line_color),
                        PorterDuff.Mode.SRC_ATOP);
        passwordField
                .getBackground()
                .setColorFilter(
                        getResources().getColor(R.color.onboarding_edittext_line_color),
                        PorterDuff.Mode.SRC_ATOP);

        // Forgot password click listener
        forgotPassword.setOnClickListener(new ForgotPasswordClickListener(this));

        // The focus listener is set before requestFocus, so it is already in place when focus is
        // requested and can raise the keyboard.
        emailField.setOnFocusChangeListener(new LoginEmailFocusListener(this));
        emailField.requestFocus();

        // The login button starts enabled, so a tap with empty fields still reaches
        // LoginClickListener, which then rejects the empty email.
        setSubmitEnabled(true);
        submitButton.setText(getResources().getString(R.string.onboarding_login));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new LoginClickListener(this));

        return rootView;
    }

    private void showErrorDialog(String message) {
        String ok = getResources().getString(R.string.error_ok);
        String title = getResources().getString(R.string.error_title_oops);
        DialogUtils.showDialog(getActivity(), title, message, ok, null);
    }

    @SuppressWarnings("deprecation")
    private void setSubmitEnabled(boolean enable) {
        submitButton.setEnabled(enable);
        if(enable) {
            submitButton.setTextColor(
                    getResources().getColor(R.color.onboarding_form_button_enable));
        }
        else {
            submitButton.setTextColor(Color.GRAY);
        }
    }

    /**
     * Called when the login request itself fails with an exception. showCredentialsError below
     * covers a response that arrives but reports an error.
     */
    final void showLoginError() {
        DialogUtils.showDialog(getActivity(),
                R.string.error_title_sorry,
                R.string.error_login,
                R.string.error_ok,
                null);
    }

    final void showCredentialsError() {
        DialogUtils.showDialog(getActivity(),
                R.string.error_title_sorry,
                R.string.error_login_credentials,
                R.string.error_ok,
                null);
    }

    /**
     * There are three outcomes. An empty field shows the generic forgot-password message. A
     * malformed email shows the email error dialog. Otherwise the reset request is sent. Unlike
     * login, the email is not lowercased here.
     */
    final void requestPasswordReset() {
        String email = emailField.getText().toString();
        if(TextUtils.isEmpty(email)) {
            showErrorDialog(getResources().getString(R.string.onboarding_forgot_password_message));
        }
        else if(!Helpers.isValidEmail(email)) {
            DialogUtils.showDialog(getActivity(),
                    R.string.onboarding_forgot_password_title,
                    R.string.onboarding_forgot_password_email_error,
                    R.string.onboarding_forgot_password_ok,
                    null);
        }
        else {
            send(ResetPasswordRequest.create(email), new ResetPasswordResponseCallback(this));
        }
    }

    @Override
    public void onAction() {
        Toast.makeText(getActivity(), getString(R.string.hello)+" "+ CraveApplication.getCurrentUser().getUsername(), Toast.LENGTH_LONG).show();
        if(getActivity() instanceof ActionView) {
            ((ActionView)getActivity()).onAction();
        }

    }
}
