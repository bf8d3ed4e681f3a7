/*
 * Parses one page of a paged API listing. The constructor reads the count, an optional "next"
 * value and the "contents" array, populates a StreamEntity for each array element, and collects
 * each entity's id in a parallel list. If the base class reports an error, it returns early and
 * every field stays null or zero. A JSON failure sets error code 1004.
 */
package syvivel.labs.crave.network.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.StreamEntity;

public class PagedResponse extends ApiResponse {

    private List<String> ids;
    private List<StreamEntity> contents;
    private int count;
    private String next;

    public PagedResponse(JSONObject data) {
        super(data);
        if (hasError()) return;

        try {
            count = getResponse().getInt("count");
            // An absent "next" key leaves next null instead of throwing, so only count and
            // contents are required.
            if (getResponse().has("next")) {
                this.next = getResponse().getString("next");
            } else {
                this.next = null;
            }
            JSONArray json = getResponse().getJSONArray("contents");
            contents = new ArrayList<>();
            ids = new ArrayList<>();
            // contents and ids stay index-aligned, so ids.get(i) is the id of contents.get(i). A
            // bad element aborts the loop, leaving both lists holding only the entities parsed
            // before it.
            for (int i = 0; i < json.length(); i++) {
                StreamEntity entity = new StreamEntity();
                entity.populate(json.getJSONObject(i));
                contents.add(entity);
                ids.add(entity.getEntityId());
            }
            int size = contents.size();
        } catch (JSONException ex) {
            ex.printStackTrace();
            error = new ApiError(1004, ex.getMessage());
        }
    }

    public int getCount() {
        return count;
    }

    public List<StreamEntity> getContents() {
        return contents;
    }

    public List<String> getIds() {
        return ids;
    }

    public String getNext() {
        return next;
    }
}
