/*
 * Asks for an upload URL and stores it in the file bundle's source field. AudioRequest fails on an
 * empty source, so on a shared bundle this task has to succeed first unless source is filled some
 * other way. The request takes no arguments; the bundle only has to be non-null.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishUrlRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.response.PublishUrlResponse;

public class RadioRequest extends RequestTask {
    public RadioRequest(FileBundle bundle) {
        super(bundle);
    }

    @Override
    public RequestBuilder build() {
        RequestBuilder request;
        // With no bundle, parse would have nowhere to store the URL, so build calls onFailure and
        // returns null.
        if (getBundle() == null) {
            request = null;
            onFailure();
        } else {
            request = PublishUrlRequest.create();
        }
        return request;
    }

    @Override
    public boolean parse(JSONObject response) {
        FileBundle params = (FileBundle) getBundle();
        PublishUrlResponse result = new PublishUrlResponse(response);
        boolean success;
        if (!result.hasError()) {
            // source is left unchanged when the response has an error.
            params.source = result.getUploadUrl();
            success = true;
        } else {
            success = false;
        }
        return success;
    }
}
