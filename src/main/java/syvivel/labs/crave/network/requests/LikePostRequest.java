/*
 * Builds the like request for one content id, which is sent as form field cid.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LikePostRequest extends RequestBuilder {

	private LikePostRequest(String postId) {
		super(2, "https://api.backend.example///content/like");
        addFormField("cid", postId);
        // timestamp is the constant string "1", not a clock reading.
        addFormField("timestamp", "1");
	}

    public static LikePostRequest create(String postId) {
    	// A null postId returns null instead of a request.
    	if(postId != null) {
    		return new LikePostRequest(postId);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "LikePostRequest";
	}
}
