/*
 * Builds a request for one content item's comments. The content id is formatted into the URL path
 * and also sent as the cid query parameter.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class CommentsByTimestampRequest extends RequestBuilder {

    private CommentsByTimestampRequest(String cid, String timeStamp) {
        super(1, String.format("https://backend.example///content/%s/commentsbyts", cid));
        addQueryParam("cid", cid);
        // The timestamp parameter is added only when it is non-empty.
        if (!TextUtils.isEmpty(timeStamp)) {
            addQueryParam("timestamp", timeStamp);
        }
    }

    public static CommentsByTimestampRequest create(String cid, String timeStamp) {
        // A null or empty cid yields null instead of a request.
        return TextUtils.isEmpty(cid) ? null : new CommentsByTimestampRequest(cid, timeStamp);
    }
}
