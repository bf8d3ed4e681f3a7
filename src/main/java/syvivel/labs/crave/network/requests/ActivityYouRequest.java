/*
 * Builds a request for the activity/you endpoint. The private constructor forces callers through
 * create, which passes the given cursor unchecked to setPageQuery.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ActivityYouRequest extends RequestBuilder {
    private ActivityYouRequest() {
        super(1, "https://backend.example///activity/you");
    }

    public static ActivityYouRequest create(String cursor) {
        ActivityYouRequest request = new ActivityYouRequest();
        request.setPageQuery(cursor);
        return request;
    }

    @Override
    public String getTag(){
        return "ActivityYouRequest";
    }
}
