/*
 * Builds a request to the content/unrepost endpoint with the content id as the cid form field.
 * create returns null for a null id.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class UnrepostPostRequest extends RequestBuilder {

    private UnrepostPostRequest(String cid) {
        super(2, "https://backend.example///content/unrepost");
        addFormField("cid", cid);
    }

    public static UnrepostPostRequest create(String cid) {
        return (cid != null) ? new UnrepostPostRequest(cid) : null;
    }

    @Override
    public String getTag(){
        return "UnrepostPostRequest";
    }
}
