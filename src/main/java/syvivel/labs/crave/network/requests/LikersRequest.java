/*
 * Builds a paged likers list request for one content id, placed in the {cid} path placeholder, and
 * sets the post flag when the page is missing or below 2.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class LikersRequest extends RequestBuilder {

	private LikersRequest(String cid) {
		// replace throws on a null cid, which is why create checks for null before constructing.
		super(1, "https://api.backend.example///content/{cid}/likers".replace("{cid}", cid));
	}
	
    public static LikersRequest create(String cid, String pageQuery) {
    	if(cid != null) {
    		LikersRequest likersRequest = new LikersRequest(cid);
            likersRequest.setPageQuery(pageQuery);

    		// No page, an empty page or a number below 2 sets the post flag; "3" leaves it unset,
    		// and "abc" throws NumberFormatException.
    		if(pageQuery == null || "".equals(pageQuery)) {
    			likersRequest.setPost(true);
    		} else {
    			int page = Integer.valueOf(pageQuery);
    			if(page < 2) {
    				likersRequest.setPost(true);
    			}
    		}

    		return likersRequest;
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "LikersRequest";
	}
}
