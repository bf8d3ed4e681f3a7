/*
 * Builds a paged poll voters request for one content id, placed in the {cid} path placeholder, and
 * sets the post flag when the page is missing or below 2.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class PollVoters extends RequestBuilder {

	private PollVoters(String cid) {
		// replace throws on a null cid, so create must reject null first.
		super(1, "https://api.backend.example///poll/{cid}/voters".replace("{cid}", cid));
	}
	
    public static PollVoters create(String cid, String pageQuery) {
    	if(cid != null) {
    		PollVoters pollVoters = new PollVoters(cid);
            pollVoters.setPageQuery(pageQuery);

    		// A null or empty page, or a number below 2, sets the post flag; "4" does not, and
    		// non-numeric text throws NumberFormatException.
    		if(pageQuery == null || "".equals(pageQuery)) {
    			pollVoters.setPost(true);
    		} else {
    			int page = Integer.valueOf(pageQuery);
    			if(page < 2) {
    				pollVoters.setPost(true);
    			}
    		}

    		return pollVoters;
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "PollVoters";
	}
}
