/*
 * Builds a paged request for the stream/official endpoint.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class DiscoveryStreamRequest extends RequestBuilder {
    private DiscoveryStreamRequest() {
        super(1, "https://backend.example///stream/official");
    }

    public static DiscoveryStreamRequest create(String page) {
        DiscoveryStreamRequest request = new DiscoveryStreamRequest();
        request.setPageQuery(page);
        // Every request built by create carries the fixed query parameter filter=reposts, in
        // addition to the page set by setPageQuery.
        request.addQueryParam("filter", "reposts");
        return request;
    }

    @Override
    public String getTag(){
        return "DiscoveryStreamRequest";
    }
}
