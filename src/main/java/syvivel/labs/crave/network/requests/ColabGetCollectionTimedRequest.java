/*
 * Builds a collabs/timed_collection request with the collection id as a query parameter and an
 * optional cursor. create only forwards to the public constructor.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class ColabGetCollectionTimedRequest extends RequestBuilder {

    public ColabGetCollectionTimedRequest(String id, String cursor) {
        super(1, "https://backend.example///collabs/timed_collection");
        addQueryParam("cid", id);
        // The cursor parameter is sent only when it is non-empty, so a null or "" cursor leaves it
        // out.
        if (!TextUtils.isEmpty(cursor)) {
            addQueryParam("cursor", cursor);
        }
    }

    public static ColabGetCollectionTimedRequest create(String cid, String cursor){
        return new ColabGetCollectionTimedRequest(cid, cursor);
    }

    @Override
    public String getTag() {
        return "ColabGetCollectionTimedRequest";
    }
}
