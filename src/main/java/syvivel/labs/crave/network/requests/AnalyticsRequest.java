/*
 * Wraps a JSON array of analytics events into a single form field, analytics_events, on a request
 * to the analytics/notify endpoint.
 */
package syvivel.labs.crave.network.requests;

import org.json.JSONArray;
import syvivel.labs.crave.network.RequestBuilder;

public class AnalyticsRequest extends RequestBuilder {
    private AnalyticsRequest(JSONArray eventsArray) {
        super(2, "https://backend.example///analytics/notify");
        addFormField("analytics_events", eventsArray.toString());
    }

    public static AnalyticsRequest create(JSONArray eventsArray) {
        // A null array yields null instead of a request, so callers must check the result before
        // using it.
        return (eventsArray != null) ? new AnalyticsRequest(eventsArray) : null;
    }

    @Override
    public String getTag(){
        return "AnalyticsRequest";
    }
}
