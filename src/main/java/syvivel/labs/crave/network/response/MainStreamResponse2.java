/*
 * Wraps the "contents" array of a successful response in a StreamEntityList. A parse failure is
 * logged and recorded as error 1004.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;

public class MainStreamResponse2 extends ApiResponse {

    private StreamEntityList contents;

    public StreamEntityList getContents() {
        return contents;
    }

    /**
     * True when no contents were parsed (error, missing key or parse failure) and also when the
     * parsed list is empty. Callers can check this instead of null-checking getContents.
     */
    public boolean isEmpty() {
        return contents == null || contents.isEmpty();
    }

    public MainStreamResponse2(JSONObject json) {
        super(json);
        if (!hasError()) {
            try {
                // A missing "contents" key is not treated as an error; contents just stays null.
                if(super.getResponse().has("contents")) {
                    contents = new StreamEntityList(super.getResponse().getJSONArray("contents"));
                }
            } catch (JSONException jsonError) {
                Log.e("MainStreamResponse", "error:", jsonError);
                error = new ApiError(1004, jsonError.getMessage());
            }
        }
    }
}
