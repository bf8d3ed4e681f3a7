/*
 * Sends the on/off state of a list of social accounts to the server as one JSON array string, and
 * ResultCallback handles the reply. A null or empty list sends nothing and reports restore
 * complete at once.
 */
package syvivel.labs.crave.presenter;

import android.util.Log;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.ChangeSocialAccountsStateRequest;
import syvivel.labs.crave.view.LoadingView;

public class MembersPresenter extends BasePresenter {
   LoadingView view;

   public MembersPresenter(LoadingView view) {
      this.view = view;
   }

   public void loadMembers(List<SocialAccount> items) {
      if (items == null || items.size() == 0) {
         view.showRestoreComplete();

         return;
      }

      JSONObject obj;

      try {
         JSONArray array = new JSONArray();

         // Each account becomes an object with account_id, member_id and state, so three accounts
         // give a three-element array in list order.
         for (int i = 0; i < items.size(); i++) {
            SocialAccount item = items.get(i);

            obj = new JSONObject();
            obj.put("account_id", item.getAccountId());
            obj.put("member_id", item.getMemberId());
            obj.put("state", item.isActive());
            array.put(obj);
         }

         sendRequest(array.toString());
      } catch (JSONException e) {
         Log.e("MembersPresenter", "Error: " + e);
         view.showErrorCode2(55);
      }
   }

   /**
    * Wraps the JSON string in the change-state request and passes it to the inherited two-argument
    * sendRequest.
    */
   private void sendRequest(String data) {
      RequestBuilder request = ChangeSocialAccountsStateRequest.create(data);

      sendRequest(request, new ResultCallback(this));
   }
}
