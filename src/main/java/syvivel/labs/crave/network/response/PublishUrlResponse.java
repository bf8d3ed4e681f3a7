/*
 * Extracts the "upload_url" string from a successful response. When the key is missing, the
 * exception is logged, error becomes code 1004 and getUploadUrl returns null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishUrlResponse extends ApiResponse {

    private String uploadUrl;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public PublishUrlResponse(JSONObject json) {
        super(json);
        if(!hasError()){
            try {
                uploadUrl = super.getResponse().getString("upload_url");
            } catch (JSONException jsonError) {
                Log.e("PublishUrlResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
