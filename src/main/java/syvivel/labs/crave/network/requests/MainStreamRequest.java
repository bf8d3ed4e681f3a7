/*
 * Builds the official stream request, whose only input is the page query set by the factory.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class MainStreamRequest extends RequestBuilder {

	private MainStreamRequest() {
		super(1, "https://api.backend.example///stream/official");
	}
	
    public static MainStreamRequest create(String page) {
    	MainStreamRequest request = new MainStreamRequest();
        // The page is passed to setPageQuery without a null or format check.
        request.setPageQuery(page);
    	return request;
    }

	@Override
	public String getTag() {
		return "MainStreamRequest";
	}
}
