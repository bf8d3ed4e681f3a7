/*
 * Reads the new media id from the "id" field of a successful response. If the key is missing, the
 * failure is logged, error is set to code 1004 and mediaId stays null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishMediaResponse extends ApiResponse {

    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public PublishMediaResponse(JSONObject json) {
        super(json);
        if(!hasError()){
            try {
                mediaId = super.getResponse().getString("id");
            } catch (JSONException jsonError) {
                Log.e("PublishMediaResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
