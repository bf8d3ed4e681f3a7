/*
 * Builds a list of SocialAccount objects from the "accounts" array, keeping only entries that
 * SocialAccount.parse turns into a non-null object.
 */
package syvivel.labs.crave.network.response;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;

public class SocialAccountsResponse extends ApiResponse {

    private List<SocialAccount> accounts;

    public List<SocialAccount> getAccounts() {
        return accounts;
    }

    public SocialAccountsResponse(JSONObject response) {
        super(response);

        if (!hasError()) {
            // The list exists for every successful envelope, so a missing array or a failing item
            // gives an empty or partial list rather than null. Such failures are logged without
            // setting error. After an envelope error, accounts stays null.
            accounts = new ArrayList<>();
            try {
                JSONArray items = getResponse().getJSONArray("accounts");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    SocialAccount account = SocialAccount.parse(item);
                    if (account != null) {
                        accounts.add(account);
                    }
                }
            } catch (JSONException e) {
                Log.e("SocialAccountsResponse", "Error:" + e);
            }
        }
    }
}
