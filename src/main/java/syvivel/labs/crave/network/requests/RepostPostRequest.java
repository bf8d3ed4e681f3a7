/*
 * Builds a request to the content/repost endpoint with the content id as the cid form field.
 * create returns null for a null id.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class RepostPostRequest extends RequestBuilder {

    private RepostPostRequest(String cid) {
        super(2, "https://backend.example///content/repost");
        addFormField("cid", cid);
    }

    public static RepostPostRequest create(String cid) {
        return cid != null ? new RepostPostRequest(cid) : null;
    }

    @Override
    public String getTag(){
        return "RepostPostRequest";
    }
}
