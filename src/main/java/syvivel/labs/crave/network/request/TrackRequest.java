/*
 * Builds a PublishGifRequest from a file bundle's file id, caption, width and height, and writes
 * the media id of a successful response into a separate holder bundle. The file bundle is the one
 * handed to the base task; the holder is kept only here.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishGifRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.BaseBundle;
import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class TrackRequest extends RequestTask {
    private FileBundle params;
    private BaseBundle holder;

    public TrackRequest(BaseBundle holderBundle, FileBundle paramsBundle) {
        super(paramsBundle);

        params = paramsBundle;
        holder = holderBundle;
    }

    @Override
    protected RequestBuilder build() {
        RequestBuilder r = null;
        // Both bundles must be non-null; otherwise onFailure runs and null is returned.
        if (params == null || holder == null) {
            onFailure();
        } else {
            r = PublishGifRequest.create(params.fileId, params.caption, params.width, params.height);
        }

        return r;
    }

    @Override
    protected boolean parse(JSONObject json) {
        PublishMediaResponse response = new PublishMediaResponse(json);
        boolean ok;
        if (!response.hasError()) {
            // The holder, not the file bundle, gets the id. GenreRequest reads mediaId from a
            // BaseBundle like this holder.
            holder.mediaId = response.getMediaId();
            ok = true;
        } else {
            ok = false;
        }

        return ok;
    }
}
