/*
 * Reads the uploaded file's identifier from the "file_id" field of a successful response. If the
 * field is missing, the response becomes error 1004 and getFileId() returns null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class BinaryUploadResponse extends ApiResponse {

    private String fileId;

    public String getFileId() {
        return fileId;
    }

    public BinaryUploadResponse(JSONObject data) {
        super(data);

        if (!hasError()) {
            try {
                fileId = super.getResponse().getString("file_id");
            } catch (JSONException ex) {
                Log.e("BinaryUploadResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }
}
