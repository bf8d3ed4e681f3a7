/*
 * Builds a profile lookup request, with the username substituted into the path.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ProfileRequest extends RequestBuilder{

	private ProfileRequest(String username) {
		super(1, "https://api.backend.example///profile/{username}".replace("{username}", username));
	}

    public static ProfileRequest create(String username) {
    	// Null is rejected up front because replace would throw on it.
    	if(username != null) {
    		return new ProfileRequest(username);
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "ProfileRequest";
	}
}
