/*
 * Stream presenter whose pages come from the exclusive stream request at the current cursor; it
 * starts in the loading state.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.ExclusiveStreamRequest;
import syvivel.labs.crave.view.SearchView;

public class ProfileListPresenter extends StreamPresenter {
   public ProfileListPresenter(SearchView view) {
      super(view);

      setLoading(true);
   }

   @Override
   protected RequestBuilder createRequest() {
      return ExclusiveStreamRequest.create(cursor);
   }
}
