/*
 * Exposes only the base envelope result: success, or an ApiError.
 */
package syvivel.labs.crave.network.response;

import org.json.JSONObject;

public class SimpleResponse extends ApiResponse {

    public SimpleResponse(JSONObject data) {
        super(data);
    }
}
