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
        if (params == null) {
            request = null;
            onFailure();
        } else {
            request = PublishPostRequest.create(params.title, params.mediaId, params.body, params.commentsEnabled, params.shareable);
        }
        return request;
    }

    @Override
    public boolean parse(JSONObject response) {
        BaseBundle bundle = (BaseBundle) getBundle();
        boolean success;
        if (!new PublishPostResponse(response).hasError()) {
            bundle.post = new PublishPostResponse(response).getPost();
            success = true;
        } else {
            success = false;
        }
        return success;
    }
}
