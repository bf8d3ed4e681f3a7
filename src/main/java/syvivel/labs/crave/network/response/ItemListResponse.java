/*
 * Collects SearchResultGif items from the "items" array of a successful response. The list starts
 * empty, so on error or when "items" is missing, callers get an empty list rather than null.
 */
package syvivel.labs.crave.network.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SearchResultGif;

public class ItemListResponse extends ApiResponse {

    List<SearchResultGif> items = new ArrayList<SearchResultGif>();

    public List<SearchResultGif> getItems() {
        return items;
    }

    public ItemListResponse(JSONObject json) {
        super(json);
        if(!hasError()){
            JSONArray array = super.getResponse().optJSONArray("items");
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    items.add(new SearchResultGif(array.optJSONObject(i)));
                }
            }
        }
    }
}
