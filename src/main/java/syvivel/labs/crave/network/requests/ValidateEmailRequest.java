/*
 * Builds a request to the validate/email endpoint that carries a token and an email address as
 * form fields.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Helpers;

public class ValidateEmailRequest extends RequestBuilder {

    private ValidateEmailRequest(String token, String email) {
        super(2, "https://backend.example///validate/email");
        addFormField("token", token);
        addFormField("email", email);
    }

    public static ValidateEmailRequest create(String email) {
        // A null email, or one that Helpers.isValidEmail rejects, yields null. The token is a
        // fixed literal, not taken from the caller.
        return (email != null && Helpers.isValidEmail(email)) ? new ValidateEmailRequest("123", email) : null;
    }

    @Override
    public String getTag(){
        return "ValidateEmailRequest";
    }
}
