/*
 * Completes a collaborative video. The media ids of the list bundle's clips are joined into one
 * string and sent with the title, description and the thumbnail's file id. A successful response's
 * media id goes back into the list bundle. It follows ArtistRequest's steps but sends fewer
 * fields.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.ColabCompleteVideoRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.ListBundle;
import syvivel.labs.crave.network.response.PublishMediaResponse;

public class TrackListRequest extends RequestTask {
	public TrackListRequest(ListBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		ListBundle params = (ListBundle) getBundle();
		// A null thumbnail or an empty clip list calls onFailure and returns null.
		if (params.thumbnail != null && !params.clips.isEmpty()) {
			// Join the clip ids with commas; every clip must have an id
			String ids = "";
			for (ClipBundle clip : params.clips) {
				if (clip.mediaId == null) {
					onFailure();
					// Stopping here means a partial id list is never sent. With ids "7" and "9",
					// the loop builds "7,9".
					return request;
				}
				if (!ids.isEmpty()) {
					ids += ",";
				}
				ids += clip.mediaId;
			}
			request = ColabCompleteVideoRequest.create(params.title, ids, params.description, params.thumbnail.fileId);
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
			ListBundle params = (ListBundle) getBundle();
			params.mediaId = result.getMediaId();
			success = true;
		} else {
			success = false;
		}
		return success;
	}
}
