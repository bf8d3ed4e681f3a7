/*
 * Builds a collabs/ranked_collection request. The id and cursor are added as query parameters
 * unconditionally, even when either is null or empty.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ColabGetCollectionRequest extends RequestBuilder {
    public ColabGetCollectionRequest(String id, String cursor) {
        super(1, "https://backend.example///collabs/ranked_collection");
        addQueryParam("cid", id);
        addQueryParam("cursor", cursor);
    }

    @Override
    public String getTag() {
        return "ColabGetCollectionRequest";
    }
}
