/*
 * Loads the signed-in user's lists in a fixed order. load sends the blocklist request, and
 * StatusCallback then calls fetchProfile to send the following request, which ProfileCallback
 * completes. Nothing is sent when there is no current user, and fetchProfile reads that user
 * without checking for one.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.requests.BlocklistRequest;
import syvivel.labs.crave.network.requests.FollowingRequest;
import syvivel.labs.crave.view.ActionView;

public class CurrentUserPresenter extends BasePresenter {
   ActionView view;

   public CurrentUserPresenter(ActionView view) {
      this.view = view;
   }

   public void load() {
      if (CraveApplication.getCurrentUser() != null) {
         fetchStatus();
      }
   }

   private void fetchStatus() {
      sendRequest(BlocklistRequest.create("-1"), new StatusCallback(this));
   }

   final void fetchProfile() {
      sendRequest(
         FollowingRequest.create(CraveApplication.getCurrentUser().getUserId(), "-1"), new ProfileCallback(this)
      );
   }
}
