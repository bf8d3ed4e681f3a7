/*
 * Builds a paged profile page content request, with the username appended to the path.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ProfileContentRequest extends RequestBuilder{

	private ProfileContentRequest(String username) {
		// Concatenation would turn a null username into the text "null", so create rejects null
		// before constructing.
		super(1, "https://api.backend.example///profilepage/" + username);
	}

    public static ProfileContentRequest create(String username, String pageQuery) {
    	if(username != null) {
            ProfileContentRequest profileContentRequest = new ProfileContentRequest(username);
            // The page query is set after construction without a check.
            profileContentRequest.setPageQuery(pageQuery);
    		return profileContentRequest;
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "ProfileContentRequest";
	}
}
