/*
 * Builds a request to the content/dislike endpoint that carries the content id as the cid form
 * field.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class DislikePostRequest extends RequestBuilder {
    private DislikePostRequest(String cId) {
        super(2, "https://backend.example///content/dislike");
        addFormField("cid", cId);
    }

    public static DislikePostRequest create(String cId) {
        // A null content id yields null rather than a request.
        return (cId != null) ? new DislikePostRequest(cId) : null;
    }

    @Override
    public String getTag(){
        return "DislikePostRequest";
    }
}
