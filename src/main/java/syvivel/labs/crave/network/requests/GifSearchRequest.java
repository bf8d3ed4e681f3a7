/*
 * Builds the GIF search request from a URL-encoded query and a page query; its constructor is
 * public and it does not override getTag.
 */
package syvivel.labs.crave.network.requests;

import java.net.URLEncoder;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Logger2;

public class GifSearchRequest extends RequestBuilder {

    public GifSearchRequest(String searchQuery, String pageQuery) {
        super(1, "https://api.backend.example///gif/search");

        // Encoding failures, including a null searchQuery, are caught and logged, which leaves q
        // unset while the page query is still applied below.
        try {
            addQueryParam("q", URLEncoder.encode(searchQuery, "utf8"));
        } catch (Exception e) {
            Logger2.log(e);
        }

        setPageQuery(pageQuery);

    }

    public static GifSearchRequest create(String searchQuery, String pageQuery) {
        return new GifSearchRequest(searchQuery, pageQuery);
    }

}
