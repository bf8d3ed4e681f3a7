/*
 * Builds a paged followings list request for one id, which is appended to the path, and sets the
 * post flag when the page is missing or below 2.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class FollowingRequest extends RequestBuilder {

	private FollowingRequest(String id) {
		super(1, "https://api.backend.example///followings/" + id);
	}
	
    public static FollowingRequest create(String id, String pageQuery) {
    	if(id != null) {
    		FollowingRequest followingRequest = new FollowingRequest(id);
            followingRequest.setPageQuery(pageQuery);

    		// A null or empty page query, or a page number below 2, sets the post flag: "1" or "0"
    		// set it, while "5" leaves it unchanged.
    		if(pageQuery == null || "".equals(pageQuery)) {
    			followingRequest.setPost(true);
    		} else {
    			// A non-numeric page string makes Integer.valueOf throw NumberFormatException out
    			// of create.
    			int page = Integer.valueOf(pageQuery);
    			if(page < 2) {
    				followingRequest.setPost(true);
    			}
    		}

    		return followingRequest;
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "FollowingRequest";
	}
}
