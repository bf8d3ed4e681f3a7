/*
 * Builds a content report for a post id, with an optional second id sent as pcid.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ReportPostRequest extends RequestBuilder {

    private ReportPostRequest(String fcid, String postId) {
        super(2, "https://api.backend.example///content/report");
        addFormField("cid", postId);
        // pcid is added only when fcid is non-null.
        if(fcid != null) {
            addFormField("pcid", fcid);
        }
    }

    public static ReportPostRequest create(String fcid, String postId) {
    	// A null postId returns null, while fcid may be null.
    	if(postId != null) {
    		return new ReportPostRequest(fcid, postId);
    	}
    	return null;
    }


	@Override
	public String getTag() {
		return "ReportPostRequest";
	}
}
