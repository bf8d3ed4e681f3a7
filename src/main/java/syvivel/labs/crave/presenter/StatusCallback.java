/*
 * First step of CurrentUserPresenter's sequence. It fills the UserBlocklist singleton with
 * usernames from the blocklist reply and enables it. Success and error both go on to fetchProfile,
 * so the following list is requested even when this request fails; only success enables the
 * blocklist.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.UserBlocklist;
import syvivel.labs.crave.network.response.FollowingUserResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class StatusCallback implements ResponseListener {
   final CurrentUserPresenter presenter;

   StatusCallback(CurrentUserPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onError(Exception error) {
      Logger2.log(error);

      presenter.fetchProfile();
   }

   @Override
   public void onSuccess(JSONObject result) {
      FollowingUserResponse response = new FollowingUserResponse(result);

      if (response.getUsers() != null && !response.getUsers().isEmpty()) {
         for (UserProfile item : response.getUsers()) {
            UserBlocklist.getInstance().add(item.getUsername());
         }
      }

      UserBlocklist.getInstance().setEnabled(true);
      presenter.fetchProfile();
   }
}
