/*
 * Builds the request for the following-activity feed, with a page query set by the factory and a
 * fixed tag from getTag.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class ActivityFollowingRequest extends RequestBuilder {

    private ActivityFollowingRequest() {
        super(1, "https://api.backend.example///activity/following");
    }

    /**
     * The page query goes straight to setPageQuery; create does no null or format check on it.
     */
    public static ActivityFollowingRequest create(String pageQuery) {
        ActivityFollowingRequest activityFollowingRequest = new ActivityFollowingRequest();
        activityFollowingRequest.setPageQuery(pageQuery);
        return activityFollowingRequest;
    }

    @Override
    public String getTag() {
        return "ActivityFollowingRequest";
    }
}
