/*
 * Reads the "image" string from a successful response. When it is missing, the response becomes
 * error 1004 and getImage() returns null.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePictureResponse extends ApiResponse {

    private String image;

    public String getImage() {
        return image;
    }

    public ProfilePictureResponse(JSONObject data) {
        super(data);

        if (!hasError()) {
            try {
                image = super.getResponse().getString("image");
            } catch (JSONException ex) {
                Log.e("ProfilePictureResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }
}
