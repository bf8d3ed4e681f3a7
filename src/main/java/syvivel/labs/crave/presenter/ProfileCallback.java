/*
 * Finishes CurrentUserPresenter's sequence with the following-users reply. Each returned username
 * is added to the WordFilter singleton, which is then enabled. Success and error both end with the
 * view's onAction, so the screen moves on either way. On error the filter is not enabled.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.WordFilter;
import syvivel.labs.crave.network.response.FollowingUserResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ProfileCallback implements ResponseListener {
   final CurrentUserPresenter presenter;

   ProfileCallback(CurrentUserPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onError(Exception error) {
      Logger2.log(error);

      if (presenter.view != null) {
         presenter.view.onAction();
      }
   }

   @Override
   public void onSuccess(JSONObject result) {
      FollowingUserResponse response = new FollowingUserResponse(result);

      if (response.getUsers() != null && !response.getUsers().isEmpty()) {
         for (UserProfile item : response.getUsers()) {
            WordFilter.getInstance().add(item.getUsername());
         }
      }

      WordFilter.getInstance().setEnabled(true);

      if (presenter.view != null) {
         presenter.view.onAction();
      }
   }
}
