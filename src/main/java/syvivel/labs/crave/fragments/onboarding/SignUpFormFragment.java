/*
 * Builds the sign-up screen: email, password, first and last name fields, plus an optional profile
 * picture. The activity's shared submit button starts disabled. One FormTextWatcher is attached to
 * all four fields. When the email or password field loses focus, updateEmailValidation marks local
 * format errors and asks the server to validate the email. SignUpValidationCallback then rewrites
 * the same email error view with the server's answer. Picking a picture leads to a square crop
 * whose output file is kept for the SignUpClickListener request.
 */
package syvivel.labs.crave.fragments.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import syvivel.labs.crave.fragments.BaseFragment;
import syvivel.labs.crave.gif.CropImageIntent;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.network.requests.ValidateEmailRequest;

public class SignUpFormFragment extends BaseFragment {

    private RelativeLayout profilePictureLayout;

    EditText emailField;
    EditText passwordField;
    EditText firstNameField;
    EditText lastNameField;
    /**
     * Package-private because both updateEmailValidation and SignUpValidationCallback write to it,
     * and the later write wins.
     */
    TextView emailErrorView;
    private TextView passwordErrorView;
    private Button submitButton;
    private TextWatcher formTextWatcher;
    private View.OnFocusChangeListener emailFocusListener;
    private ImageView profileImage;

    /**
     * Null until a crop succeeds. A later successful crop replaces it, and a failed or cancelled
     * crop leaves the previous file in place.
     */
    File profilePictureFile;
    /**
     * Incremented before each crop so every crop writes a new file name. The first crop writes
     * "syvivel_profile_cropped2", the next one ...3.
     */
    private int cropCounter = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_signup_form, null);

        emailField = (EditText) rootView.findViewById(R.id.editTextEmail);
        passwordField = (EditText) rootView.findViewById(R.id.editTextPassword);
        passwordField.setTransformationMethod(new PasswordTransformationMethod());
        firstNameField = (EditText) rootView.findViewById(R.id.editTextFirstName);
        lastNameField = (EditText) rootView.findViewById(R.id.editTextLastName);
        emailErrorView = (TextView) rootView.findViewById(R.id.txtEmailErr);
        passwordErrorView = (TextView) rootView.findViewById(R.id.txtPasswordErr);
        // The submit button belongs to the activity and is shared with other forms, so its text,
        // visibility and listener are all reset here.
        submitButton = (Button) getActivity().findViewById(R.id.btnForm);
        profilePictureLayout = (RelativeLayout) rootView.findViewById(R.id.profilePictureLayout);
        profileImage = (ImageView) rootView.findViewById(R.id.imgUser);

        // Sign-up starts disabled, unlike login. isFormValid gives the condition a complete form
        // must meet.
        setSubmitEnabled(false);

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
        firstNameField
                .getBackground()
                .setColorFilter(
                        getResources().getColor(R.color.onboarding_edittext_line_color),
                        PorterDuff.Mode.SRC_ATOP);
        lastNameField
                .getBackground()
                .setColorFilter(
                        getResources().getColor(R.color.onboarding_edittext_line_color),
                        PorterDuff.Mode.SRC_ATOP);

        // This listener is set before requestFocus so it is in place for that call. A view holds
        // only one focus listener, so setting the blur listener below replaces it.
        emailField.setOnFocusChangeListener(new SignUpEmailFocusListener(this));
        emailField.requestFocus();
        // One watcher instance serves all four fields.
        formTextWatcher = new FormTextWatcher(this);
        emailFocusListener = new SignUpEmailBlurListener(this);
        emailField.addTextChangedListener(formTextWatcher);
        passwordField.addTextChangedListener(formTextWatcher);
        firstNameField.addTextChangedListener(formTextWatcher);
        lastNameField.addTextChangedListener(formTextWatcher);
        emailField.setOnFocusChangeListener(emailFocusListener);
        // The blur listener is also attached to the password field, so leaving the password field
        // re-runs both the email check and the password-length check.
        passwordField.setOnFocusChangeListener(emailFocusListener);

        submitButton.setText(getResources().getString(R.string.onboarding_signup));
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(new SignUpClickListener(this));
        profilePictureLayout.setOnClickListener(new ProfilePictureClickListener(this));
        return rootView;
    }

    /**
     * Needs an email longer than 1 character that passes isValidEmail, a password of at least 6
     * characters, and names of at least 2 characters each. For example, "Al" passes as a name but
     * "A" fails; "12345" fails as a password but "123456" passes.
     */
    final boolean isFormValid() {
        return emailField.getText().length() > 1
                && Helpers.isValidEmail(emailField.getText().toString())
                && passwordField.getText().length() > 5
                && firstNameField.getText().length() > 1
                && lastNameField.getText().length() > 1;
    }

    final void showEmailError() {
        DialogUtils.showDialog(getActivity(),
                R.string.error_title_sorry,
                R.string.onboarding_email_error,
                R.string.error_ok,
                null);
    }

    @SuppressWarnings("deprecation")
    void setSubmitEnabled(boolean enable) {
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
     * An empty email shows no local error, but the server check is still sent. A password of 1 to
     * 5 characters shows its error: "abc" shows it, while "" and "abcdef" do not.
     */
    void updateEmailValidation(String email) {
        if(!(TextUtils.isEmpty(email)) && !(Helpers.isValidEmail(email))) {
            emailField.setTextColor(
                    getResources().getColor(R.color.onboarding_edittext_text_color_red));
            emailErrorView.setVisibility(View.VISIBLE);
            emailErrorView.setText(getResources().getString(R.string.onboarding_error_email_not_valid));
        }
        else {
            emailField.setTextColor(
                    getResources().getColor(R.color.onboarding_edittext_text_color));
            emailErrorView.setVisibility(View.INVISIBLE);
        }

        // Calling to validate email
        send(ValidateEmailRequest.create(email), new SignUpValidationCallback(this));

        // The password check runs after the request is sent, so it does not wait for the server's
        // answer.
        if(passwordField.getText().length() > 0 && passwordField.getText().length() < 6)
        {
            passwordErrorView.setVisibility(View.VISIBLE);
            passwordErrorView.setText(getResources().getString(R.string.onboarding_error_password));
        }
        else
        {
            passwordErrorView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * SignUpResponseCallback shows this dialog for every failure path.
     */
    final void showSignupError() {
        DialogUtils.showDialog(getActivity(),
                R.string.error_title_sorry,
                R.string.error_signup,
                R.string.error_ok,
                null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 returns a picked image, request 6709 returns the cropped result
        if(requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // Only a successful pick starts a crop. A cancelled pick is ignored, and
            // data.getData() holds the picked image's Uri.
            startCrop(data.getData());
        } else if(requestCode == 6709) {
            // Every crop result is passed on regardless of its result code; handleAvatarResult
            // decides what each code means.
            handleAvatarResult(resultCode, data);
        }
    }

    /**
     * The cropped image is written into the app's external cache directory under a name that
     * changes with each crop, and setSquare asks for a square crop.
     */
    private void startCrop(Uri source) {
        cropCounter += 1;
        CropImageIntent.create(source, Uri.fromFile(
                new File(getActivity().getExternalCacheDir(), "syvivel_profile_cropped" + cropCounter)))
                .setSquare()
                .startFromFragment(getActivity(), this);
    }

    @SuppressWarnings("ConstantConditions")
    private void handleAvatarResult(int resultCode, Intent data) {
        switch(resultCode) {
            case Activity.RESULT_OK:
                profilePictureFile = new File(CropImageIntent.getOutput(data).getPath());
                Picasso.with(getActivity()).invalidate(profilePictureFile); // clear the cache for new image.
                Picasso.with(getActivity())
                    .load(profilePictureFile)
                    .centerCrop().fit().noFade()
                    .transform(Helpers.createAvatarTransform(getActivity()))
                    .error(R.drawable.general_male_placeholder)
                    .into(profileImage);
                break;
            // 404 signals a failed crop
            case 404:
                Toast.makeText(getActivity(), CropImageIntent.getError(data).getMessage(), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
