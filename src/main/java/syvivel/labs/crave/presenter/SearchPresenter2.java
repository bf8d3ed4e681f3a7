/*
 * Search over the stream machinery. setQuery fixes the term and createRequest sends it with the
 * current cursor. handleResponse stores the next cursor and the result count, caches the returned
 * items and shows their ids as suggestions.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.SearchContentRequest;
import syvivel.labs.crave.network.response.MainStreamResponse;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.view.SearchView;

public class SearchPresenter2 extends StreamPresenter {

    private String query;
    private int total;

    public SearchPresenter2(SearchView likesView) {
        super(likesView);
    }

    /**
     * createRequest reads the current value every time, so changing it affects the next page
     * request.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    protected RequestBuilder createRequest() {
        return SearchContentRequest.create(query, cursor);
    }

    @Override
    protected void handleResponse(JSONObject json) {

        MainStreamResponse response = new MainStreamResponse(json);
        if(!response.hasError()) {

            cursor = response.getMessage();
            // A missing cursor becomes "", so cursor is non-null after any successful response.
            if (cursor == null)
                cursor = "";

            // Overwritten by each successful page; getTotal returns the latest value.
            total = response.getSearchResultsCount();

            EntityCache.putItemsFrom(response.getContents());
            if (getView() != null) {
                getView().showSuggestions(response.getContents().getEntityIds());
            }
        } else {
            // An error response leaves cursor and total unchanged.
            handleFailure();
        }

    }

    public String getQuery() {
        return query;
    }

    public int getTotal() {
        return total;
    }

}
