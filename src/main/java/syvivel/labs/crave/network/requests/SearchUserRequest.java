/*
 * Builds a paged user/search request with the search text in the q query parameter.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class SearchUserRequest extends RequestBuilder {

    private SearchUserRequest(String searchString, String page) {
        super(1, "https://backend.example///user/search");
        setPageQuery(page);
        addQueryParam("q", searchString);
    }

    public static SearchUserRequest create(String searchString, String page) {
        // A null search string yields null, but "" still produces a request.
        return (searchString != null) ? new SearchUserRequest(searchString, page) : null;
    }

    @Override
    public String getTag(){
        return "SearchUserRequest";
    }
}
