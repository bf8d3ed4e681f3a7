/*
 * Builds the live start request for a post id, with an optional premium marker.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LiveStartRequest extends RequestBuilder {

    private LiveStartRequest(String postId, boolean isPremium) {
        super(2, "https://api.backend.example///live/start");
        setPost(false);
        addFormField("cid", postId);
        // premium is sent as "1" only when requested; a non-premium start leaves the field out
        // instead of sending "0".
        if (isPremium)
            addFormField("premium", "1");
    }

    public static LiveStartRequest create(String postId, boolean isPremium) {
        // A null postId returns null.
        if(postId != null) {
            return new LiveStartRequest(postId, isPremium);
        }
        return null;
    }

    @Override
    public String getTag() {
        return "LiveStartRequest";
    }
}
