/*
 * Builds the email login request. It sends a token, the email and password, and the device
 * language from Helpers.getDeviceLanguage as form fields.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Helpers;

public class EmailLoginRequest extends RequestBuilder {
    private EmailLoginRequest(String token, String email, String password) {
        super(2, "https://backend.example///login/email");
        setPost(true);
        addFormField("token", token);
        addFormField("email", email);
        addFormField("pwd", password);
        addFormField("locale", Helpers.getDeviceLanguage());
    }

    public static EmailLoginRequest create(String email, String password) {
        // A null email, a null password, or an email that Helpers.isValidEmail rejects yields
        // null. The token passed here is a fixed literal, not a caller value.
        return (email != null && password != null && Helpers.isValidEmail(email)) ? new EmailLoginRequest("123", email, password) : null;
    }

    @Override
    public String getTag(){
        return "EmailLoginRequest";
    }
}
