/*
 * Builds a collaborative create-video request from a group bundle. The clips' media ids are joined
 * into one string and sent with the cover, title, description, clip caption and the thumbnail's
 * file id. On success, the returned media id is written back into the same bundle.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.ColabCreateVideoRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.GroupBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class ArtistRequest extends RequestTask {
	public ArtistRequest(GroupBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		GroupBundle params = (GroupBundle) getBundle();
		// A missing thumbnail or an empty clip list calls onFailure and returns null.
		if (params.thumbnail != null && !params.items.isEmpty()) {
			// Join the clip ids with commas; every clip must have an id
			String ids = "";
			for (ClipBundle clip : params.items) {
				if (clip.mediaId == null) {
					onFailure();
					// A single clip without an id aborts the whole build. With ids "a" and "b",
					// the joined string is "a,b".
					return request;
				}
				if (!ids.isEmpty()) {
					ids += ",";
				}
				ids += clip.mediaId;
			}
			request = ColabCreateVideoRequest.create(params.cover, ids, params.title, params.description, params.thumbnail.fileId, params.clipCaption);
		} else {
			onFailure();
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		PublishMediaResponse result = new PublishMediaResponse(response);
		boolean success;
		if (!result.hasError()) {
			GroupBundle params = (GroupBundle) getBundle();
			params.mediaId = result.getMediaId();
			success = true;
		} else {
			success = false;
		}
		return success;
	}
}
