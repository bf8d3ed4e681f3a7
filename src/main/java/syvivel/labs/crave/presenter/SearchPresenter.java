/*
 * Stream presenter that pages search results. Each request sends the current cursor with the query
 * field as it stands when the request is built, so setQuery changes later pages. It starts in the
 * loading state.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.FanStreamRequest;
import syvivel.labs.crave.view.SearchView;

public class SearchPresenter extends StreamPresenter {
   private String query;

   public SearchPresenter(SearchView view, String query) {
      super(view);

      this.query = query;

      setLoading(true);
   }

   public void setQuery(String query) {
      this.query = query;
   }

   public String getQuery() {
      return query;
   }

   @Override
   protected RequestBuilder createRequest() {
      return FanStreamRequest.create(cursor, query);
   }
}
