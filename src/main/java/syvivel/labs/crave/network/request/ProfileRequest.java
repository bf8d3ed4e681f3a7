/*
 * Publishes a video from three bundles. The video bundle supplies its file id, caption, width,
 * height, duration, start time and end time. The second file bundle supplies only its file id. The
 * holder receives the media id from a successful response. The video bundle is also the one passed
 * to the base task.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishVideoRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.BaseBundle;
import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.task.bundle.VideoFileBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class ProfileRequest extends RequestTask {
	private VideoFileBundle params;
	private FileBundle secondaryParams;
	private BaseBundle holder;

	public ProfileRequest(BaseBundle holderBundle, VideoFileBundle paramsBundle, FileBundle secondaryBundle) {
		super(paramsBundle);

		params = paramsBundle;
		secondaryParams = secondaryBundle;
		holder = holderBundle;
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request;
		// Unlike PlaylistDetailRequest, the second file bundle is required here. A null among the
		// three calls onFailure and returns null.
		if (params == null || secondaryParams == null || holder == null) {
			request = null;
			onFailure();
		} else {
			request = PublishVideoRequest.create(params.fileId, secondaryParams.fileId, params.caption, params.width, params.height,
					params.duration, params.startTime, params.endTime);
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		PublishMediaResponse result = new PublishMediaResponse(response);
		boolean success;
		if (!result.hasError()) {
			// GenreRequest reads mediaId from a BaseBundle when it builds its post.
			holder.mediaId = result.getMediaId();
			success = true;
		} else {
			success = false;
		}
		return success;
	}
}
