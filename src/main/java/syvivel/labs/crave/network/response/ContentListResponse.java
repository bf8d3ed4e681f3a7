/*
 * Converts the "contents" array into ChatMessage objects and drops any entry for which
 * ChatMessage.fromJson returns null.
 */
package syvivel.labs.crave.network.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.message.ChatMessage;

public class ContentListResponse extends ApiResponse {

    private List<ChatMessage> items;

    public ContentListResponse(JSONObject data) {
        super(data);
        // On an envelope error, items stays null. A later JSONException leaves the list holding
        // the messages read so far and does not set error.
        if (hasError()) return;
        try {
            items = new ArrayList<>();
            JSONArray json = getResponse().getJSONArray("contents");
            for (int i = 0; i < json.length(); i++) {
                ChatMessage message = ChatMessage.fromJson(json.getJSONObject(i));
                if (message != null) {
                    items.add(message);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public List<ChatMessage> getItems() {
        return items;
    }
}
