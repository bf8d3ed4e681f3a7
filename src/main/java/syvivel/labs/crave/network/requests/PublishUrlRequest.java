/*
 * Builds a request to the get_upload_url endpoint that takes no parameters and is made through the
 * no-argument factory.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class PublishUrlRequest extends RequestBuilder {

    private PublishUrlRequest() {
        super(1, "https://api.backend.example///media/get_upload_url");
    }

    public static PublishUrlRequest create() {
        return new PublishUrlRequest();
    }

    @Override
    public String getTag() {
        return "PublishUrlRequest";
    }

}
