/*
 * Builds a request for the stream/exclusive endpoint. create hands the result cursor unchecked to
 * setPageQuery and never returns null.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ExclusiveStreamRequest extends RequestBuilder {
    private ExclusiveStreamRequest() {
        super(1, "https://backend.example///stream/exclusive");
    }

    public static ExclusiveStreamRequest create(String resultCursor) {
        ExclusiveStreamRequest request = new ExclusiveStreamRequest();
        request.setPageQuery(resultCursor);
        return request;
    }

    @Override
    public String getTag(){
        return "ExclusiveStreamRequest";
    }
}
