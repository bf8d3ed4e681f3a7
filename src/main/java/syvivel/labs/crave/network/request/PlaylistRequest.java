/*
 * Sends an EditPostRequest built from a post bundle's title, text, shared and publish values. On a
 * response without error, the returned post is stored in bundle.post. A null bundle returns a null
 * builder without calling onFailure.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.EditPostRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.PostBundle;
import syvivel.labs.crave.network.response.PublishPostResponse;

public class PlaylistRequest extends RequestTask {
	public PlaylistRequest(PostBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		PostBundle params = (PostBundle) getBundle();
		if (params != null) {
			request = EditPostRequest.create(params.title, params.text, params.shared, params.publish);
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		PostBundle bundle = (PostBundle) getBundle();
		boolean result;
		if (!new PublishPostResponse(response).hasError()) {
			// bundle.post is replaced only when the response has no error.
			bundle.post = new PublishPostResponse(response).getPost();
			result = true;
		} else {
			result = false;
		}
		return result;
	}
}
