/*
 * Builds the trending GIF request with no parameters; getTag is not overridden here.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class GifTrendingRequest extends RequestBuilder {

    private GifTrendingRequest() {
        super(1, "https://api.backend.example///gif/trending");
    }

    public static GifTrendingRequest create() {
        return new GifTrendingRequest();
    }

}
