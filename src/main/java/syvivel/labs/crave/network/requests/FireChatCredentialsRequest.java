/*
 * Builds a request for the firechat credentials endpoint that takes no parameters and is made
 * through the no-argument factory.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class FireChatCredentialsRequest extends RequestBuilder {

	private FireChatCredentialsRequest() {
		super(1, "https://api.backend.example///user/firechat");
        // Runs after the super call, so false is the post flag this request keeps.
        setPost(false);
	}
	
    public static FireChatCredentialsRequest create() {
		return new FireChatCredentialsRequest();
    }

	@Override
	public String getTag() {
		return "FireChatCredentialsRequest";
	}
}
