/*
 * Publishes a live item from a link bundle's title, media id and category id, then replaces that
 * media id with the one from a successful response. The file bundle goes to the base task and is
 * only checked for null; none of its fields are sent.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishLiveRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.task.bundle.LinkBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class StationRequest extends RequestTask {
    private FileBundle params;
    private LinkBundle holder;

    public StationRequest(LinkBundle holderBundle, FileBundle paramsBundle) {
        super(paramsBundle);

        params = paramsBundle;
        holder = holderBundle;
    }

    @Override
    public RequestBuilder build() {
        RequestBuilder request = null;
        if (params == null || holder == null) {
            onFailure();
        } else {
            // The holder's mediaId is an input here and is overwritten in parse. Building again
            // after a success would therefore send the new id, not the original one.
            request = PublishLiveRequest.create(holder.title, holder.mediaId, holder.categoryId);
        }
        return request;
    }

    @Override
    public boolean parse(JSONObject json) {
        PublishMediaResponse response = new PublishMediaResponse(json);
        boolean ok;
        if (!response.hasError()) {
            // On error, holder.mediaId keeps the id that was sent.
            holder.mediaId = response.getMediaId();
            ok = true;
        } else {
            ok = false;
        }
        return ok;
    }
}
