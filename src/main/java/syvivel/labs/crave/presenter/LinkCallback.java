/*
 * Reports the auth-URL reply for linking a social network to the distributor's content view. A
 * transport error shows a link error for the user name. A reply that parses with an error shows
 * the network's request code. Otherwise the view receives the auth URL.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.GetAuthUrlResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class LinkCallback implements ResponseListener {
   final DistributorPresenter presenter;
   final String userName;
   final String networkName;

   LinkCallback(DistributorPresenter presenter, String userName, String networkName) {
      this.presenter = presenter;
      this.userName = userName;
      this.networkName = networkName;
   }

   @Override
   public void onError(Exception error) {
      presenter.view.showLinkError(userName);
   }

   @Override
   public void onSuccess(JSONObject result) {
      GetAuthUrlResponse response = new GetAuthUrlResponse(result);

      if (!response.hasError()) {
         // The auth URL is passed as the view's second argument, which the view declares as
         // networkName.
         presenter.view.showLinked(userName, response.getAuthUrl());
      } else {
         presenter.view.showErrorCode(presenter.getRequestCode(networkName));
      }
   }
}
