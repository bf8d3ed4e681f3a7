/*
 * Builds a request to the update/userinfo endpoint. It sends first and last name, bio, location
 * and, optionally, an email as form fields.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class UpdateProfileRequest extends RequestBuilder {
    private UpdateProfileRequest(String firstName, String lastName, String email, String bio, String location) {
        super(2, "https://backend.example///update/userinfo");
        setPost(true);
        addFormField("first_name", firstName);
        addFormField("last_name", lastName);
        // The email is left out when it is null, whereas bio and location are added even when they
        // are null.
        if(email != null) {
            addFormField("email", email);
        }
        addFormField("bio", bio);
        addFormField("location", location);
    }

    public static UpdateProfileRequest create(String firstName, String lastName, String email, String bio, String location) {
        // Only the first and last name must be non-null; if either is null, null is returned.
        return (firstName != null && lastName != null) ? new UpdateProfileRequest(firstName, lastName, email, bio, location) : null;
    }

    @Override
    public String getTag(){
        return "UpdateProfileRequest";
    }
}
