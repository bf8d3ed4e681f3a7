/*
 * Turns the social-accounts reply into the list the distributor view shows. A transport error and
 * an error reply both show code 10. On success the installed-app accounts are added to the list
 * that getAccounts returned, and the view is then given getAccounts. When that list is null,
 * nothing is shown.
 */
package syvivel.labs.crave.presenter;

import java.util.List;

import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.SocialAccountsResponse;

class PublishCallback implements ResponseListener {
   final DistributorPresenter presenter;

   PublishCallback(DistributorPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onError(Exception error) {
      presenter.view.showErrorCode(10);
   }

   @Override
   public void onSuccess(JSONObject result) {
      SocialAccountsResponse response = new SocialAccountsResponse(result);

      if (response.hasError()) {
         presenter.view.showErrorCode(10);
      } else {
         List<SocialAccount> members = response.getAccounts();

         if (members != null) {
            List<SocialAccount> items = presenter.loadInstalledAccounts();
            members.addAll(items);
            presenter.view.showMembers(response.getAccounts());
         }
      }
   }
}
