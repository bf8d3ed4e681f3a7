/*
 * Builds a request for the stream/banners endpoint with no parameters. create just forwards to the
 * public constructor and never returns null.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class StreamBannersRequest extends RequestBuilder {

    public StreamBannersRequest(){
        super(1, "https://backend.example///stream/banners");
    }

    public static StreamBannersRequest create() {
        return new StreamBannersRequest();
    }

    @Override
    public String getTag(){
        return "StreamBannersRequest";
    }
}
