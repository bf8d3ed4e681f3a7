/*
 * Publishes a text item from a profile bundle's url, title, description and image, and stores the
 * returned media id back in the same bundle. A null bundle returns a null builder without calling
 * onFailure.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishTextRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.ProfileBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class TrackInfoRequest extends RequestTask {
	public TrackInfoRequest(ProfileBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		ProfileBundle params = (ProfileBundle) getBundle();
		if (params != null) {
			request = PublishTextRequest.create(params.url, params.title, params.description, params.image);
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		ProfileBundle bundle = (ProfileBundle) getBundle();
		PublishMediaResponse result = new PublishMediaResponse(response);
		boolean success;
		if (!result.hasError()) {
			// mediaId is written only when the response has no error.
			bundle.mediaId = result.getMediaId();
			success = true;
		} else {
			success = false;
		}
		return success;
	}
}
