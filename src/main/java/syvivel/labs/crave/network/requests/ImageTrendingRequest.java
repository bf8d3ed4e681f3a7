/*
 * Builds the trending image request, passing the page value unchanged as query parameter p; getTag
 * is not overridden.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ImageTrendingRequest extends RequestBuilder {

    private ImageTrendingRequest(String page) {
        super(1, "https://api.backend.example///image/trending");
        addQueryParam("p", page);
    }

    public static ImageTrendingRequest create(String page) {
        return new ImageTrendingRequest(page);
    }
}
