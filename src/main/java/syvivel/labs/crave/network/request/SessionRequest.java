/*
 * Sends a DistributorPublishRequest using the entity id taken from the bundle's data result and
 * the bundle's tag. It reports only whether the response has an error; nothing from the response
 * is stored.
 */
package syvivel.labs.crave.network.request;

import org.json.JSONObject;

import syvivel.labs.crave.network.requests.DistributorPublishRequest;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.RequestTask;
import syvivel.labs.crave.network.task.bundle.JsonBundle;
import syvivel.labs.crave.network.response.PublishPostResponse;

public class SessionRequest extends RequestTask {
	public SessionRequest(JsonBundle bundle) {
		super(bundle);
	}

	@Override
	public RequestBuilder build() {
		RequestBuilder request = null;
		JsonBundle params = (JsonBundle) getBundle();
		// A null bundle calls onFailure and yields null. A non-null bundle is expected to have
		// data and its result already set.
		if (params == null) {
			onFailure();
		} else {
			request = DistributorPublishRequest.create(params.data.result.getEntityId(), params.tag);
		}
		return request;
	}

	@Override
	public boolean parse(JSONObject response) {
		PublishPostResponse result = new PublishPostResponse(response);
		return result.hasError() ? false : true;
	}
}
