/*
 * Builds a list of MediaFile entities from the "items" array of a successful response. On error,
 * or when "items" is missing or not an array, the list stays empty rather than null.
 */
package syvivel.labs.crave.network.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import syvivel.labs.crave.entities.MediaFile;

/**
 * A response with a list of entities.
 */
public class EntityListResponse extends ApiResponse {

    private List<MediaFile> entities = new ArrayList<MediaFile>();

    public List<MediaFile> getEntities() {
        return entities;
    }

    public EntityListResponse(JSONObject json) {
        super(json);
        if(!hasError()){
            JSONArray array = super.getResponse().optJSONArray("items");
            if(array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // goes to the MediaFile constructor as it is.
                    entities.add(new MediaFile(array.optJSONObject(i)));
                }
            }
        }
    }
}
