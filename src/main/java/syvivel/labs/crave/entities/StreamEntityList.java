/*
 * Builds a feed list from a JSON array, filling one StreamEntity per element. In array order, it
 * keeps only the items that got a post and a supported media type.
 */
package syvivel.labs.crave.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreamEntityList extends ArrayList<StreamEntity> {

    public List<String> getEntityIds() {
        List<String> result = new ArrayList<String>();
        for (StreamEntity entity : this) {
            result.add(entity.getEntityId());
        }
        return result;
    }

    private StreamEntityList() {}

    /**
     * A non-object element throws a JSONException out of the constructor. Kept items always have
     * an id, because populate reads the id before the post.
     */
    public StreamEntityList(JSONArray jsonItems) throws JSONException {

        for (int i=0;i< jsonItems.length(); i++) {
            JSONObject item =  jsonItems.getJSONObject(i);
            StreamEntity entity = new StreamEntity();
            entity.populate(item);
            if (entity.getPost() != null ) {
                if (entity.isSupported()) {
                    this.add(entity);
                }
            }
        }
    }

}
