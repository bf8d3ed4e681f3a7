/*
 * Builds the live details request for one content id, sent as query parameter cid, with the post
 * flag set.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveDetailsRequest extends RequestBuilder {

    private LiveDetailsRequest(String contentId) {
        super(1, "https://api.backend.example///live/get");
        setPost(true);
        addQueryParam("cid", contentId);
    }

    public static LiveDetailsRequest create(String contentId) {
        // A null contentId returns null instead of a request.
        if(contentId != null) {
            return new LiveDetailsRequest(contentId);
        }
        return null;
    }

    @Override
    public String getTag() {
        return "LiveDetailsRequest";
    }
}
