/*
 * Publishes a post from a base bundle's topic, media id, category id, nsfw flag and promoted flag.
 * On a response without error, the returned post is stored in bundle.result. TrackRequest and
 * ProfileRequest both write mediaId into a BaseBundle holder.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishPostRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.BaseBundle;
import syvivel.labs.crave.network.response.PublishPostResponse;

public class GenreRequest extends RequestTask {
    public GenreRequest(BaseBundle bundle) {
        super(bundle);
    }

    @Override
    public RequestBuilder build() {
        RequestBuilder request;
        BaseBundle params = (BaseBundle) getBundle();
        // A null bundle calls onFailure and returns null, so no request is sent.
        if (params == null) {
            request = null;
            onFailure();
        } else {
            request = PublishPostRequest.create(params.topic, params.mediaId, params.categoryId, params.nsfw, params.promoted);
        }
        return request;
    }

    @Override
    public boolean parse(JSONObject response) {
        BaseBundle bundle = (BaseBundle) getBundle();
        boolean success;
        if (!new PublishPostResponse(response).hasError()) {
            // result is set only on success; after an error it keeps whatever it held before.
            bundle.result = new PublishPostResponse(response).getPost();
            success = true;
        } else {
            success = false;
        }
        return success;
    }
}
