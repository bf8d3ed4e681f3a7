/*
 * Builds a request for one content item, with its id substituted into the URL path.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class SingleContentRequest extends RequestBuilder {

    private SingleContentRequest(String cId) {
        super(1, "https://backend.example///content/{cid}".replace("{cid}", cId));
    }

    public static SingleContentRequest create(String cId) {
        SingleContentRequest request = null;
        // A null id yields null, which keeps it away from String.replace. Every request built from
        // a non-null id also gets setPost(true).
        if (cId != null) {
            request = new SingleContentRequest(cId);
            request.setPost(true);
        }
        return request;
    }

    @Override
    public String getTag(){
        return "SingleContentRequest";
    }
}
