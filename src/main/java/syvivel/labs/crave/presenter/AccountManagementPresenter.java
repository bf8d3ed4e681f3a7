/*
 * Loads the user's linked social accounts, groups them by platform and turns them into a sectioned
 * list of share items for a MembersView; it also starts linking new accounts and tracks locally
 * added ones through boolean preferences. loadAccounts sends the request whose AccountListCallback
 * calls buildAccountList, which fills the per-platform cache that accountsForPlatform reads, so
 * the list always reflects the latest successful load. Adding a local account stores a preference
 * flag, shows a dialog and then reloads with forced reauthentication.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.ShareItem;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.network.requests.GetAuthUrlRequest;
import syvivel.labs.crave.network.requests.GetSocialAccountsRequest;
import syvivel.labs.crave.view.MembersView;

public class AccountManagementPresenter extends BasePresenter {

    /**
     * Package-visible so the callbacks can report to the view; of the shown callers only
     * buildAccountList checks it for null.
     */
    MembersView listener;
    private Context context;
    private String platform;
    /**
     * Maps a platform key to its accounts; it stays null until the first successful load and is
     * replaced on each buildAccountList call.
     */
    private HashMap<String, List<SocialAccount>> cache;

    public AccountManagementPresenter(Context context, MembersView view, String platform) {
        this.context = context;
        listener = view;
        this.platform = platform;
    }

    /**
     * Requests the authentication URL for the platform and passes it to the view.
     */
    public void addPlatformAccount(String title, String platform) {
        // The title travels with the callback so the view can name the account in both the success
        // and the failure message.
        sendRequest(GetAuthUrlRequest.create(platform), new AddAccountCallback(this, title, platform));
    }

    /**
     * Returns 12 for "twitter" and 13 for any other value, including null; AddAccountCallback
     * passes the result to showErrorCode.
     */
    final int platformNameResId(String platform) {
        return "twitter".equals(platform) ? 12 : 13;
    }


    public void loadAccounts(boolean refresh, boolean forceReauth, final String accountId) {
        sendRequest(GetSocialAccountsRequest.create(refresh, forceReauth, accountId, platform),
                new AccountListCallback(this, accountId));
    }

    /**
     * Groups by getPlatform, e.g. two facebook accounts a, b and one twitter account c give
     * {facebook:[a,b], twitter:[c]}.
     */
    void buildAccountList(List<SocialAccount> accounts) {
        cache = new HashMap<>();
        for (int i = 0; i < accounts.size(); i++) {
            SocialAccount item = accounts.get(i);
            String key = item.getPlatform();
            if (cache.containsKey(key)) {
                cache.get(key).add(item);
            } else {
                List<SocialAccount> newSet = new ArrayList<>();
                newSet.add(item);
                cache.put(key, newSet);
            }
        }

        List<ShareItem> items = new ArrayList<>();
        // The youtube section is added only when this presenter's platform is "video", empty or
        // null.
        if ("video".equals(platform) || TextUtils.isEmpty(platform)) {
            String youtube = context.getResources().getString(R.string.platform_youtube);
            items.add(ShareItem.ofLink("youtube", youtube));
            items.addAll(accountsForPlatform("youtube"));
            items.add(ShareItem.ofRemoteLink(youtube, "youtube"));
        }

        String facebook = context.getResources().getString(R.string.platform_facebook);
        items.add(ShareItem.ofLink("facebook", facebook));
        items.addAll(accountsForPlatform("facebook"));
        items.add(ShareItem.ofRemoteLink(facebook, "facebook"));


        String twitter = context.getResources().getString(R.string.platform_twitter);
        items.add(ShareItem.ofLink("twitter", twitter));
        items.addAll(accountsForPlatform("twitter"));
        items.add(ShareItem.ofRemoteLink(twitter, "twitter"));


        String instagram = context.getResources().getString(R.string.platform_instagram);
        items.add(ShareItem.ofLink("instagram", instagram));
        // Instagram rows come from the local flag "added_insta_id" rather than the cache: a set
        // flag shows the local account, otherwise an entry to add it.
        if(isAccountAdded("insta_id")) {
            items.add(ShareItem.ofDistributorType(PlatformAccount.forInstagram(context)));
        }else{
            items.add(ShareItem.ofUrl("insta_id"));
        }

        if (listener != null) {
            listener.showMembers(items);
        }
    }

    /**
     * Returns an empty list before any load or for a platform without accounts, so a section still
     * shows its header and remote link.
     */
    private List<ShareItem> accountsForPlatform(final String platformKey) {
        List<ShareItem> accounts = new ArrayList<>();
        if (cache != null && cache.containsKey(platformKey)) {
            List<SocialAccount> list = cache.get(platformKey);
            for(int i = 0; i < list.size(); i++) {
                accounts.add(ShareItem.ofDistributor(list.get(i)));
            }
        }
        return accounts;
    }

    public void onAccountAdded(final String accountType){
        // commit writes synchronously, so isAccountAdded sees the flag when the reload below
        // rebuilds the list.
        CraveApplication.getPreferences().edit().putBoolean("added_" + accountType, true).commit();
        // Account types other than these two leave the name empty, so the dialog's format strings
        // receive "".
        String accountName = "";
        if(accountType.equals("insta_id")){
            accountName = context.getResources().getString(R.string.platform_instagram);
        }else if(accountType.equals("vine_id")){
            accountName = context.getResources().getString(R.string.platform_vine);
        }
        showAddingLocalError(accountName);

        // A null account id makes AccountListCallback rebuild the list from the reply.
        loadAccounts(false, true, null); //force reauth after adding local account
    }

    public boolean isAccountAdded(final String accountType){
        return CraveApplication.getPreferences().getBoolean("added_" + accountType, false);
    }

    /**
     * Clears the added flag, keyed by member id, for each account that is refreshing but not
     * active, so isAccountAdded reports it as missing again.
     */
    public void markLocalAccountsAdded(List<SocialAccount> accounts){
        for(int i = 0; i < accounts.size(); i++){
            SocialAccount item = accounts.get(i);
            if(item.isRefreshing() && !item.isActive()) {
                CraveApplication.getPreferences().edit().putBoolean("added_" + item.getMemberId(), false).commit();
            }
        }
    }

    private void showAddingLocalError(final String accountName){
        String title = context.getString(R.string.account_management_adding_local_title);
        String message = context.getString(R.string.account_management_adding_local_message);
        String okButton = context.getString(R.string.error_ok);
        // Title and message are format strings that each take the account name.
        DialogUtils.showDialog(context, String.format(title, accountName), String
                .format(message, accountName), okButton, null);
    }
}
