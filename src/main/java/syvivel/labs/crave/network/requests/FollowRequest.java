/*
 * Builds the follow request, sending the target username as form field un.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowRequest extends RequestBuilder {

	private FollowRequest(String username) {
		super(2, "https://api.backend.example///follow");
        addFormField("un", username);
	}

    /**
     * Returns null only when username is null, so an empty username still builds a request.
     */
    public static FollowRequest create(String username) {
    	if(username != null) {
    		return new FollowRequest(username);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "FollowRequest";
	}
}
