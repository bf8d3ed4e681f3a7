/*
 * Builds a request to the sendpwdresetemail endpoint that carries a token and the email address as
 * form fields.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Helpers;

public class ResetPasswordRequest extends RequestBuilder {
    private ResetPasswordRequest(String token, String email) {
        super(2, "https://backend.example///sendpwdresetemail");
        addFormField("token", token);
        addFormField("email", email);
    }

    public static ResetPasswordRequest create(String email) {
        // A null email, or one that Helpers.isValidEmail rejects, yields null. The token is a
        // fixed literal rather than a value from the caller.
        return (email != null && Helpers.isValidEmail(email)) ? new ResetPasswordRequest("1", email) : null;
    }

    @Override
    public String getTag(){
        return "ResetPasswordRequest";
    }
}
