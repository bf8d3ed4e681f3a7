/*
 * Uploads a file's bytes to the bundle's source location and stores the file id from a successful
 * response in the same bundle. Upload progress reaches this task through a ProgressForwarder. The
 * source must already be set, and RadioRequest's parse is the shown step that fills it.
 */
package syvivel.labs.crave.network.request;

import android.text.TextUtils;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.BinaryUploadRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.response.BinaryUploadResponse;

public class AudioRequest extends RequestTask {
	public AudioRequest(FileBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		FileBundle params = (FileBundle) getBundle();
		// TextUtils.isEmpty counts both null and "" as empty. Either case, or a null bundle, calls
		// onFailure and yields null.
		if (params != null && !TextUtils.isEmpty(params.source)) {
			request = BinaryUploadRequest.create(params.source, params.type, params.file, new ProgressForwarder(this));
		} else {
			onFailure();
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		FileBundle params = (FileBundle) getBundle();
		BinaryUploadResponse result = new BinaryUploadResponse(response);
		boolean success;
		if (!result.hasError()) {
			// Publish tasks such as ProfileRequest and TrackRequest later send this fileId from
			// their file bundles.
			params.fileId = result.getFileId();
			success = true;
		} else {
			success = false;
		}
		return success;
	}
}
