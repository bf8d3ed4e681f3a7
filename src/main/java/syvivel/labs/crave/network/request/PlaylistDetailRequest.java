/*
 * Builds a PublishPollRequest from a media bundle's title, description and caption, plus the file
 * id of a primary file bundle, an optional second file id and a fixed true flag. The primary
 * bundle is also what the base task receives. A successful response's media id goes into the
 * holder, not into either file bundle. The fields are protected, so subclasses can reach all three
 * bundles.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.PublishPollRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.FileBundle;
import syvivel.labs.crave.network.task.bundle.MediaBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class PlaylistDetailRequest extends RequestTask {
	protected FileBundle params;
	protected FileBundle secondaryParams;
	protected MediaBundle holder;

	public PlaylistDetailRequest(MediaBundle holderBundle, FileBundle paramsBundle, FileBundle secondaryBundle) {
		super(paramsBundle);

		params = paramsBundle;
		secondaryParams = secondaryBundle;
		holder = holderBundle;
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request;
		// Only the primary bundle and the holder are required. A null in either calls onFailure
		// and returns null.
		if (params == null || holder == null) {
			request = null;
			onFailure();
		} else {
			// The secondary file is optional
			String url = secondaryParams == null ? null : secondaryParams.fileId;
			request = PublishPollRequest.create(holder.title, holder.description, holder.caption, params.fileId, url, true);
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		PublishMediaResponse result = new PublishMediaResponse(response);
		boolean success;
		if (!result.hasError()) {
			// mediaId changes only on success; after an error, the holder keeps its earlier value.
			holder.mediaId = result.getMediaId();
			success = true;
		} else {
			success = false;
		}
		return success;
	}
}
