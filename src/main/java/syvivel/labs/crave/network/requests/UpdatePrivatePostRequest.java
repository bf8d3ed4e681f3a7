/*
 * Builds a request to the content/private endpoint that sets the private flag of one content item.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class UpdatePrivatePostRequest extends RequestBuilder {
    private UpdatePrivatePostRequest(String cId, boolean isPrivate) {
        super(2, "https://backend.example///content/private");
        addFormField("cid", cId);
        // The flag is sent as text: true becomes "1" and false becomes "0".
        addFormField("private", isPrivate ? "1" : "0");
    }

    public static UpdatePrivatePostRequest create(String cId, boolean isPrivate) {
        // A null content id yields null rather than a request.
        return (cId != null) ? new UpdatePrivatePostRequest(cId, isPrivate) : null;
    }

    @Override
    public String getTag(){
        return "UpdatePrivatePostRequest";
    }
}
