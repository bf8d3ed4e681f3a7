/*
 * Rebuilds the new post as a StreamEntity from the first element of new_content_data.item in a
 * successful response.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;

public class PublishPostResponse extends ApiResponse {

    private StreamEntity post;

    public StreamEntity getPost() {
        return post;
    }

    public PublishPostResponse(JSONObject json) {
        super(json);
        // Without "new_content_data", nothing is parsed, post stays null and no error is recorded.
        if(!hasError() && super.getResponse().has("new_content_data")){
            try {
                // A missing key at any step of this chain, or an empty "item" array, throws
                // JSONException, which records error 1004 and leaves post null.
                JSONObject item = super.getResponse().getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0);
                post = new StreamEntity();
                post.populate(item);


            } catch (JSONException jsonError) {
                Log.e("PublishPostResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
