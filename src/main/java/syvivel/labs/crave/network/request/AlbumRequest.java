/*
 * Builds an EditVideoRequest from the task's upload bundle, sending its subtitle, the photo's file
 * id and its title, and reports success whenever the response carries no error. A null bundle
 * yields a null builder, and onFailure is not called.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.EditVideoRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.UploadBundle;
import syvivel.labs.crave.network.response.ApiResponse;

public class AlbumRequest extends RequestTask {
	public AlbumRequest(UploadBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		UploadBundle params = (UploadBundle) getBundle();
		if (params != null) {
			request = EditVideoRequest.create(params.subtitle, params.photo.fileId, params.title);
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		return !new ApiResponse(response).hasError();
	}
}
