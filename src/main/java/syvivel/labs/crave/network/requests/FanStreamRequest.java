/*
 * Builds the fan stream request from a page query and a stream_type filter sent as a query
 * parameter.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class FanStreamRequest extends RequestBuilder {

	private FanStreamRequest() {
		super(1, "https://api.backend.example///stream/fan");
	}
	
    public static FanStreamRequest create(String pageQuery, String filter) {
    	FanStreamRequest fanStreamRequest = new FanStreamRequest();
    	fanStreamRequest.setPageQuery(pageQuery);
        // The filter is added unchecked, so a null filter reaches addQueryParam as is.
        fanStreamRequest.addQueryParam("stream_type", filter);
    	return fanStreamRequest;
    }

	@Override
	public String getTag() {
		return "FanStreamRequest";
	}
}
