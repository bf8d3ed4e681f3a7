package syvivel.labs.crave.presenter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.khittv.khittv.R;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.view.ContentView;

/**
 * Prepares content for sharing: it turns the chosen accounts into a JSON payload and walks the
 * platform accounts one confirmation dialog at a time. showShareDialog shows the account at
 * selectedIndex. ShareDialogCallback advances that index and calls back here until the list is
 * exhausted, and then the view shows completion.
 */
public class SharePresenter extends DistributorPresenter {

    /**
     * Set by buildAccountsJson; false until that method has run.
     */
    private boolean twitterSelected = false;
    /**
     * Position of the account currently offered; package-visible so ShareDialogCallback can
     * advance it.
     */
    int selectedIndex = 0;

    public SharePresenter(Context context, ContentView view) {
        super(context, view, "photo");
    }

    /**
     * Returns a JSON array of the enabled accounts the content should be shared to and
     * remembers whether a twitter account is among them.
     */
    public String buildAccountsJson(List<SocialAccount> allAccounts) {
        JSONArray data = new JSONArray();
        // Reset first so the flag describes only the accounts of this call.
        twitterSelected = false;
        try {
            for (int i = 0; i < allAccounts.size(); i++) {
                SocialAccount item = allAccounts.get(i);
                // Only enabled, non-refreshing accounts with a non-empty account id are kept; e.g.
                // an enabled twitter account with id "a1" and member id "m1" adds
                // {"account_id":"a1","member_id":"m1"} and sets twitterSelected.
                if (!item.isRefreshing() && item.isEnabled()
                        && !TextUtils.isEmpty(item.getAccountId())) {
                    JSONObject account = new JSONObject();
                    account.put("account_id", item.getAccountId());
                    account.put("member_id", item.getMemberId());
                    if(item.getPlatform().equals("twitter")){
                        twitterSelected = true;
                    }
                    data.put(account);
                }
            }
        } catch (JSONException ex) {
            Log.e("DistributorScreen", "Error: " + ex);
            // Callers get null instead of a partial array if building the payload fails.
            return null;
        }
        return  data.toString();
    }

    public boolean isTwitterSelected(){
        return twitterSelected;
    }

    public void showShareDialog(Context context, File file, List<SocialAccount> originalAccounts,
                                List<PlatformAccount> accounts) {
        // Reached again after each answer; once the index hits the end it reports completion
        // instead of showing a dialog, which also covers an empty list.
        if(selectedIndex >= accounts.size()){
            super.view.showRestoreComplete();
            return;
        }

        final PlatformAccount acc = accounts.get(selectedIndex);

        Resources res = context.getResources();
        String dialogTitle;
        String dialogMessage;
        // An empty originalAccounts list switches to the Instagram-only wording.
        if(originalAccounts.size() > 0){
            dialogTitle = context.getResources().getString(R.string.distributor_sharing_popup_title );
            dialogMessage = context.getResources().getString(R.string.distributor_sharing_image_popup_message);
        }else{
            dialogTitle = context.getResources().getString(R.string.distributor_sharing_popup_title_only_instagram );
            dialogMessage = context.getResources().getString(R.string.distributor_sharing_image_popup_message_only_instagram);
        }

        // Button labels append the account, e.g. the open text, a space, then the display name.
        String openText = res.getString(R.string.distributor_sharing_popup_open) + " " + acc.getDisplayName();
        String skipText = res.getString(R.string.distributor_sharing_popup_skip) + " " + acc.getDisplayName();

        new MaterialDialog.Builder(context)
                .title(dialogTitle)
                .content(dialogMessage)
                .positiveText(openText)
                .negativeText(skipText)
                .positiveColor(context.getResources().getColor(R.color.feed_pager_tab_background))
                .callback(new ShareDialogCallback(this, context, file, acc, accounts, originalAccounts))
                .show();

    }
}
