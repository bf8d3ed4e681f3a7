/*
 * Builds a request for the social/publish/results endpoint about one content id, sent as the cid
 * query parameter. create returns null when the cid is null or empty.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class DistributorResultsRequest extends RequestBuilder {

    private DistributorResultsRequest(String cid) {
        super(1, "https://backend.example///social/publish/results");
        addQueryParam("cid", cid);
    }

    public static DistributorResultsRequest create(String cid) {
        return TextUtils.isEmpty(cid) ? null : new DistributorResultsRequest(cid);
    }

    @Override
    public String getTag() {
        return "DistributorResultsRequest";
    }
}
