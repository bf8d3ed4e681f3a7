/*
 * Builds a paged content/search request. The search text is sent as the q query parameter, added
 * after the page is set by setPageQuery.
 */
package syvivel.labs.crave.network.requests;

import syvivel.labs.crave.network.RequestBuilder;

public class SearchContentRequest extends RequestBuilder {

    private SearchContentRequest(String searchString, String page) {
        super(1, "https://backend.example///content/search");
        setPageQuery(page);
        addQueryParam("q", searchString);
    }

    public static SearchContentRequest create(String searchString, String page) {
        // Only a null search string yields null; an empty string still builds a request.
        return (searchString != null) ? new SearchContentRequest(searchString, page) : null;
    }

    @Override
    public String getTag(){
        return "SearchContentRequest";
    }
}
