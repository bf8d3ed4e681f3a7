/*
 * Builds a paged request for the user/discovery endpoint. The page is set inside the constructor,
 * so create only forwards it, unchecked.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class DiscoveryUsersRequest extends RequestBuilder {

    private DiscoveryUsersRequest(String page) {
        super(1, "https://backend.example///user/discovery");
        setPageQuery(page);
    }

    public static DiscoveryUsersRequest create(String page) {
        return new DiscoveryUsersRequest(page);
    }

    @Override
    public String getTag(){
        return "DiscoveryUsersRequest";
    }
}
