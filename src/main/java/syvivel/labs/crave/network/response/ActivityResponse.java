/*
 * Turns the "notifications" array of a successful envelope into AggregatedNotification objects,
 * after ApiResponse has checked the status and message.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.AggregatedNotification;

public class ActivityResponse extends ApiResponse {

    private List<AggregatedNotification> notifications = new ArrayList<>();

    public ActivityResponse(JSONObject data) {
        super(data);
        if (!hasError()) {
            try {
                // Runs only when the base class found no error, so getResponse() is not null here.
                // A missing array or a bad element sets error 1004, and any notifications parsed
                // before the failure stay in the list.
                JSONArray json = super.getResponse().getJSONArray("notifications");
                for (int i = 0; i < json.length(); i++) {
                    notifications.add(new AggregatedNotification(json.getJSONObject(i)));
                }
            } catch (JSONException ex) {
                Log.e("ActivityResponse", "error:", ex);
                error = new ApiError(1004, ex.getMessage());
            }
        }
    }

    public List<AggregatedNotification> getNotifications() {
        return notifications;
    }
}
