/*
 * Builds the Facebook login request from an access token and profile fields. These are sent as
 * form fields, together with the device language from Helpers.getDeviceLanguage.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Helpers;

public class FacebookLoginRequest extends RequestBuilder {

    private FacebookLoginRequest(String token, String fbUsername, String fbId, String fullName, String firstName, String lastName, String gender, String email) {
        super(2, "https://backend.example///auth/facebook");
        setPost(true);
        addFormField("token", token);
        // The same token value is sent twice, under both token and access_token.
        addFormField("access_token", token);
        // The short keys fbun, fbid and fn carry the Facebook username, the Facebook id and the
        // full name respectively.
        addFormField("fbun", fbUsername);
        addFormField("fbid", fbId);
        addFormField("fn", fullName);
        addFormField("first_name", firstName);
        addFormField("last_name", lastName);
        addFormField("gender", gender);
        addFormField("locale", Helpers.getDeviceLanguage());
    }

    public static FacebookLoginRequest create(String token, String fbUsername, String fbId, String fullName, String firstName, String lastName, String gender, String email) {
        // All eight arguments must be non-null; if any one is null, null is returned instead of a
        // request.
        return (token != null && fbUsername != null && fbId != null && fullName != null && firstName != null && lastName != null && gender != null && email != null)
                ? new FacebookLoginRequest(token, fbUsername, fbId, fullName, firstName, lastName, gender, email) : null;
    }

    @Override
    public String getTag(){
        return "FacebookLoginRequest";
    }
}
