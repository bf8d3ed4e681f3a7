/*
 * Builds the image search request from a URL-encoded query and a page value sent as query
 * parameter p.
 */
package syvivel.labs.crave.network.requests;

import java.net.URLEncoder;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.gif.Logger2;

public class ImageSearchRequest extends RequestBuilder {

    private ImageSearchRequest(String query, String page) {
        super(1, "https://api.backend.example///image/search");
        // Encoding errors, such as a null query throwing inside URLEncoder.encode, are logged and
        // leave q out.
        try {
            addQueryParam("q", URLEncoder.encode(query, "utf8"));
        } catch (Exception e) {
            Logger2.log(e);
        }
        // The page is added even when encoding failed, and it is not encoded or checked.
        addQueryParam("p", page);
    }

    public static ImageSearchRequest create(String query, String page) {
        return new ImageSearchRequest(query, page);
    }

    @Override
    public String getTag() {
        return "ImageSearchRequest";
    }

}
