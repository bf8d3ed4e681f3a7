/*
 * Builds the request for the user's own activity feed, sending the username as query parameter un
 * along with the caller's page query.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ActivityMeRequest extends RequestBuilder {

    private ActivityMeRequest(String username) {
        super(1, "https://api.backend.example///activity/me");
        addQueryParam("un", username);
    }
	
    /**
     * Returns null for a null username, so callers must check the result; pageQuery itself is not
     * checked.
     */
    public static ActivityMeRequest create(String pageQuery, String username) {
    	if(username != null) {
    		ActivityMeRequest activityMeRequest = new ActivityMeRequest(username);
            activityMeRequest.setPageQuery(pageQuery);
    		return activityMeRequest;
    	}
    	return null;
    }


	@Override
	public String getTag() {
		return "ActivityMeRequest";
	}
}
