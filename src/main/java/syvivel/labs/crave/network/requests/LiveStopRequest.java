/*
 * Builds the request that finishes a live session for a post id, which is sent as cid.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveStopRequest extends RequestBuilder {

    private LiveStopRequest(String postId) {
        super(2, "https://api.backend.example///live/finish");
        addFormField("cid", postId);
    }

    public static LiveStopRequest create(String postId) {
        // Returns null for a null postId, and because the constructor is private, no stop request
        // is built without an id.
        if(postId != null) {
            return new LiveStopRequest(postId);
        }
        return null;
    }

    @Override
    public String getTag() {
        return "LiveStopRequest";
    }
}
