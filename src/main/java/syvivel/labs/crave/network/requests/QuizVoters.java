/*
 * Builds a paged quiz participants request for one content id, placed in the {cid} path
 * placeholder, and sets the post flag when the page is missing or below 2.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class QuizVoters extends RequestBuilder {

	private QuizVoters(String cid) {
		// replace throws on a null cid, so create must reject null first.
		super(1, "https://api.backend.example///quiz/{cid}/participants".replace("{cid}", cid));
	}
	
    public static QuizVoters create(String cid, String pageQuery) {
    	if(cid != null) {
    		QuizVoters quizVoters = new QuizVoters(cid);
            quizVoters.setPageQuery(pageQuery);

    		// A null or empty page, or a number below 2, sets the post flag; "2" does not, and
    		// non-numeric text throws NumberFormatException.
    		if(pageQuery == null || "".equals(pageQuery)) {
    			quizVoters.setPost(true);
    		} else {
    			int page = Integer.valueOf(pageQuery);
    			if(page < 2) {
                    quizVoters.setPost(true);
    			}
    		}

    		return quizVoters;
    	}
    	return null;
    }

	@Override
	public String getTag() {
		return "QuizVoters";
	}
}
