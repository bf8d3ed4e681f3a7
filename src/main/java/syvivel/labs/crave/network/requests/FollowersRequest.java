/*
 * Builds a paged followers list request for one id, which is appended to the path, and sets the
 * post flag when the page is missing or below 2.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowersRequest extends RequestBuilder {

	private FollowersRequest(String id) {
		super(1, "https://api.backend.example///followers/" + id);
	}
	
    public static FollowersRequest create(String id, String pageQuery) {
    	if(id != null) {
    		FollowersRequest followersRequest = new FollowersRequest(id);
            followersRequest.setPageQuery(pageQuery);

    		// A null or empty page query, or a page number below 2, sets the post flag: "1" or "0"
    		// set it, while "2" leaves it unchanged.
    		if(pageQuery == null || "".equals(pageQuery)) {
    			followersRequest.setPost(true);
    		} else {
    			// A non-numeric page string makes Integer.valueOf throw NumberFormatException out
    			// of create.
    			int page = Integer.valueOf(pageQuery);
    			if(page < 2) {
    				followersRequest.setPost(true);
    			}
    		}

    		return followersRequest;
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "FollowersRequest";
	}
}
