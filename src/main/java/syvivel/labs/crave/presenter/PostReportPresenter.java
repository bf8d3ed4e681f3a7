/*
 * Fetches the outcome of a distribution by result id and splits it into accounts that succeeded
 * and accounts that failed. submitReport starts the request and PostReportCallback receives it.
 * handleReportResponse then parses both lists and hands them to the view.
 */
package syvivel.labs.crave.presenter;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.network.requests.DistributorResultsRequest;
import syvivel.labs.crave.view.MembersListView;

public class PostReportPresenter extends BasePresenter {

    MembersListView view;

    public PostReportPresenter(MembersListView view){
        this.view = view;
    }

    /**
     * An empty or null id shows error code 0 without sending any request.
     */
    public void submitReport(String resultId) {
        if(TextUtils.isEmpty(resultId)) {
            view.showErrorCode(0);
        } else {
            sendRequest(DistributorResultsRequest.create(resultId),
                    new PostReportCallback(this));
        }
    }

    /**
     * A missing key leaves its list empty, and entries for which SocialAccount.parse returns null
     * are skipped. For {"success":[a,b],"failed":[c]}, the view first gets [c] appended, then
     * [a,b] shown.
     */
    public void handleReportResponse(JSONObject json) {
        try {
            List<SocialAccount> accounts = new ArrayList<>();
            List<SocialAccount> failedAccounts = new ArrayList<>();
            SocialAccount account;

            if(json.has("success")){
                JSONArray success = json.getJSONArray("success");
                for(int i = 0; i < success.length(); i++) {
                    account = SocialAccount.parse(success.getJSONObject(i));
                    if(account != null) {
                        accounts.add(account);
                    }
                }
            }

            if(json.has("failed")){
                JSONArray failed = json.getJSONArray("failed");
                for(int i = 0; i < failed.length(); i++) {
                    account = SocialAccount.parse(failed.getJSONObject(i));
                    if(account != null) {
                        failedAccounts.add(account);
                    }
                }
            }

            view.appendMembers(failedAccounts);
            view.showMembers(accounts);

        } catch (JSONException jse) {
            Log.e("PostReportPresenter", "Error: " + jse);
            view.showErrorCode(0);
        }
    }

}
