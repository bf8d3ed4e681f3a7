/*
 * Builds a request to the unfollow endpoint, sending the user id under the form key un. create
 * returns null for a null id.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class UnfollowRequest extends RequestBuilder {
    private UnfollowRequest(String uId) {
        super(2, "https://backend.example///unfollow");
        addFormField("un", uId);
    }

    public static UnfollowRequest create(String uId) {
        return (uId != null) ? new UnfollowRequest(uId) : null;
    }

    @Override
    public String getTag(){
        return "UnfollowRequest";
    }
}
