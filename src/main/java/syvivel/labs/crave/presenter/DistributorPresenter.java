/*
 * Drives the share-to-networks screen. link asks for an auth URL and publish fetches the user's
 * social accounts, with LinkCallback and PublishCallback reporting to the content view.
 * Per-account on/off choices are kept in shared preferences under "selected_" plus the member id.
 * PublishCallback also appends the accounts from loadInstalledAccounts, which switches an account
 * off and saves that choice when its app is missing.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.GetAuthUrlRequest;
import syvivel.labs.crave.network.requests.GetSocialAccountsRequest;
import syvivel.labs.crave.view.ContentView;

public class DistributorPresenter extends BasePresenter {
   protected ContentView view;
   private String userId;
   private Context context;

   public DistributorPresenter(Context context, ContentView view, String userId) {
      this.view = view;
      this.context = context;
      this.userId = userId;
   }

   public void link(String userName, String networkName) {
      RequestBuilder request = GetAuthUrlRequest.create(networkName);

      sendRequest(request, new LinkCallback(this, userName, networkName));
   }

   public void publish(boolean image, boolean video, String message) {
      RequestBuilder request = GetSocialAccountsRequest.create(image, video, message, userId);

      sendRequest(request, new PublishCallback(this));
   }

   public void saveSelection(SocialAccount item) {
      if (item != null) {
         // Saves the item's current enabled flag; commit writes it synchronously before returning.
         CraveApplication.getPreferences().edit().putBoolean("selected_" + item.getMemberId(), item.isEnabled()).commit();
      }
   }

   /**
    * A null item, or one with no saved choice, counts as selected, so accounts start switched on.
    */
   public boolean isSelected(SocialAccount item) {
      if (item != null && CraveApplication.getPreferences().contains("selected_" + item.getMemberId())) {
         return CraveApplication.getPreferences().getBoolean("selected_" + item.getMemberId(), true);
      }

      return true;
   }

   public boolean isAppInstalled(Context context, String packageName) {
      PackageManager manager = context.getPackageManager();

      // Returns false only when the package manager throws NameNotFoundException, which is logged.
      try {
         manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

         return true;
      } catch (PackageManager.NameNotFoundException e) {
         Log.e("DistributorScreen", "Error: " + e);

         return false;
      }
   }

   List<SocialAccount> loadInstalledAccounts() {
      List<SocialAccount> items = new ArrayList<SocialAccount>();

      // Instagram is offered only when a throwaway AccountManagementPresenter, built with null
      // view and context, reports the account as added.
      if (new AccountManagementPresenter(null, null, userId)
         .isAccountAdded("insta_id")) {
         PlatformAccount item = (PlatformAccount) PlatformAccount.forInstagram(context);

         items.add(item);

         // Disable the account when its app is not installed
         if (!isAppInstalled(context, item.getPackageName())) {
            item.setEnabled(false);
            saveSelection(item);
         }
      }

      return items;
   }

   int getRequestCode(String networkName) {
      // "twitter" maps to 12, and any other name, null included, maps to 13; LinkCallback shows
      // this code when the reply has an error.
      return "twitter".equals(networkName) ? 12 : 13;
   }
}
