/*
 * Builds a request to the unblockuser endpoint with the user id as the uid form field. create
 * returns null for a null id.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class UnblockUserRequest extends RequestBuilder {
    private UnblockUserRequest(String id) {
        super(2, "https://backend.example///unblockuser");
        addFormField("uid", id);
    }

    public static UnblockUserRequest create(String id) {
        return (id != null) ? new UnblockUserRequest(id) : null;
    }

    @Override
    public String getTag(){
        return "UnBlockUserRequest";
    }
}
