/*
 * Builds a request to the social/publish endpoint that pairs one content id with a targets string,
 * both sent as form fields.
 */
package syvivel.labs.crave.network.requests;

import android.text.TextUtils;
import syvivel.labs.crave.network.RequestBuilder;

public class DistributorPublishRequest extends RequestBuilder {

    private DistributorPublishRequest(String cid, String targets) {
        super(2, "https://backend.example///social/publish");
        addFormField("cid", cid);
        addFormField("targets", targets);
    }

    public static DistributorPublishRequest create(String cid, String targets) {
        // A null or empty value in either argument yields null rather than a request.
        return (TextUtils.isEmpty(cid) || TextUtils.isEmpty(targets)) ? null : new DistributorPublishRequest(cid, targets);
    }

    @Override
    public String getTag(){
        return "DistributorPublishRequest";
    }
}
