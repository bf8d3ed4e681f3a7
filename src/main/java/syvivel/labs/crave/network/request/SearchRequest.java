/*
 * Publishes a link from a text bundle's text, then parses the response body into a LinkEntity and
 * copies that entity's id into the bundle's mediaId. A null bundle gives a null builder without
 * calling onFailure.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.entities.content.LinkEntity;
import syvivel.labs.crave.network.requests.PublishLinkRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.TextBundle;
import syvivel.labs.crave.network.response.ApiResponse;

public class SearchRequest extends RequestTask {
    public SearchRequest(TextBundle bundle) {
        super(bundle);
    }

    @Override
    public RequestBuilder build() {
        RequestBuilder request = null;
        TextBundle params = (TextBundle) getBundle();
        if (params != null) {
            request = PublishLinkRequest.create(params.text);
        }
        return request;
    }

    @Override
    public boolean parse(JSONObject response) {
        TextBundle bundle = (TextBundle) getBundle();
        ApiResponse result = new ApiResponse(response);
        boolean success;
        if (!result.hasError()) {
            // Only the entity's id is kept; the entity itself is dropped when parse returns.
            LinkEntity linkEntity = new LinkEntity();
            linkEntity.parse2(result.getResponse());
            // mediaId is set only on success, so after an error it keeps its previous value.
            bundle.mediaId = linkEntity.getId();
            success = true;

        } else {
            success = false;
        }
        return success;
    }
}
