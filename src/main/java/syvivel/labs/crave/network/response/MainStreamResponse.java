/*
 * Reads a search result count and an optional "contents" array of stream entities from a
 * successful response.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntityList;

public class MainStreamResponse extends ApiResponse {

    private StreamEntityList contents;
    private int searchResultsCount;

    public StreamEntityList getContents() {
        return contents;
    }

    public int getSearchResultsCount() {
        return searchResultsCount;
    }

    public MainStreamResponse(JSONObject data) {
        super(data);
        if (hasError()) return;

        try {
            // "search_results_count" is required: without it, error becomes 1004 and contents is
            // never parsed. A missing "contents" only leaves getContents() null.
            searchResultsCount = super.getResponse().getInt("search_results_count");
            if (super.getResponse().has("contents")) {
                contents = new StreamEntityList(super.getResponse().getJSONArray("contents"));
            }
        } catch (JSONException ex) {
            Log.e("MainStreamResponse", "error:", ex);
            error = new ApiError(1004, ex.getMessage());
        }
    }
}
