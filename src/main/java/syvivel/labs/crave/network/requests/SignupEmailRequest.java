/*
 * Builds the email signup request. It sends a token, the credentials, both names and the device
 * language as form fields, plus an optional profile image under img.
 */
package syvivel.labs.crave.network.requests;

import java.io.File;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Helpers;

public class SignupEmailRequest extends RequestBuilder {
    private SignupEmailRequest(String token, String email, String password, String firstName, String lastName, File image) {
        super(2, "https://backend.example///signup/email");
        setPost(true);
        addFormField("token", token);
        addFormField("email", email);
        addFormField("pwd", password);
        addFormField("first_name", firstName);
        addFormField("last_name", lastName);
        addFormField("locale", Helpers.getDeviceLanguage());

        // Without an image, the request carries only form fields.
        if (image != null) {
            attachFile("img", image);
        }
    }

    public static SignupEmailRequest create(String email, String password, String firstName, String lastName, File image) {
        // firstName, lastName and password must be non-null, and the email must pass
        // Helpers.isValidEmail; otherwise null is returned. The token is a fixed literal.
        return (lastName != null && firstName != null && password != null && Helpers.isValidEmail(email))
                ? new SignupEmailRequest(" ", email, password, firstName, lastName, image) : null;
    }

    @Override
    public String getTag(){
        return "SignupEmailRequest";
    }
}
