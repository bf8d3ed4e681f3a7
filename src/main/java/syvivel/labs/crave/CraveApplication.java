/*
 * Sets up process-wide state for the app and holds it in static fields. onCreate wires up the
 * Facebook SDK, preferences, the cached user, the config id, the Picasso image loader, the
 * ChatManager, an analytics tracker and the ad manager. The static fields then expose the context,
 * preferences, current user and ad manager to the rest of the code. The current user lives both in
 * a static field and as JSON under the "user" preference key, and saveUser,
 * loadUserFromPreferences and logout keep the two in step.
 */
package syvivel.labs.crave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import io.a.a.a.Fabric;

import syvivel.labs.crave.ads.FacebookNativeAdsManager;
import syvivel.labs.crave.chat.ChatManager;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.entities.UserProfile;
import syvivel.labs.crave.gif.EntityCache;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.PathImageCache;
import syvivel.labs.crave.gif.UserBlocklist;
import syvivel.labs.crave.gif.WordFilter;

public class CraveApplication extends android.support.multidex.MultiDexApplication {
    private static Context appContext;
    private static String configId;
    private static SharedPreferences preferences;
    /**
     * Null until a user is loaded or saved, and null again after logout.
     */
    private static UserSession currentUser;
    private ChatManager chatManager;
    private static FacebookNativeAdsManager adManager;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();

        System.setProperty("okhttp.npn", "http/1.1");

        Fabric.with(this, new com.b.a.Crashlytics());

        // appContext must be set before loadConfigId, which reads it.
        appContext = getApplicationContext();

        // Initialize Facebook SDK
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Load shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Retrieve cached (old) credentials
        loadUserFromPreferences();
        // Preferences must already be loaded because loadUserFromPreferences reads them.
        // loadConfigId also creates the AppConfig singleton that the analytics step reuses.
        loadConfigId();

        // Initialise the image loader.
        Picasso.setSingletonInstance(new Picasso.Builder(this)
                .defaultBitmapConfig(Bitmap.Config.ARGB_8888)
                .memoryCache(new PathImageCache(this))
                .build());

        // One ChatManager exists per application instance; PostBatch obtains it through
        // getChatManager.
        chatManager = new ChatManager();

        // Configure Google Analytics
        com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);
        if (analytics != null) {
            // No tracker is made when the config has no analytics id, which leaves trackEvent a
            // no-op.
            String gaTrackingId = AppConfig.getInstance(this).getAnalyticsId();
            if (!TextUtils.isEmpty(gaTrackingId)) {
                tracker = analytics.newTracker(gaTrackingId);
                // A cached user's username becomes the tracker's user id.
                if (this.getCurrentUser() != null) {
                    tracker.set("&uid", this.getCurrentUser().getUsername());
                }
            }
        }

        // Configure the ad manager.
        adManager = new FacebookNativeAdsManager(this);
    }

    public static Context getAppContext() {
        return appContext;
    }

    public ChatManager getChatManager() {
        return chatManager;
    }

    public static FacebookNativeAdsManager getAdManager() {
        return adManager;
    }

    public static UserSession getCurrentUser() {
        return currentUser;
    }

    public static boolean isCurrentUserMember() {
        return getCurrentUser() != null && getCurrentUser().isMember();
    }

    /**
     * Needs both a user and a profile. Users converted from the older cache format have no profile
     * and so read as not premium.
     */
    public static boolean isUserPremium() {
        boolean premium = getCurrentUser() != null && getCurrentUser().getProfile() != null && getCurrentUser().getProfile().isPremium();
        Log.d("iaptest", "isUserPremium: " + premium);
        return premium;
    }

    public static boolean isEntitled() {
        return ServerConfiguration.getInstance().isEntitled();
    }

    /**
     * Compares by username; returns false when either the profile or the current user is null.
     */
    public static boolean isProfileOfCurrentUser(UserProfile profile) {
        return profile != null && CraveApplication.getCurrentUser() != null ?
                profile.getUsername().equals(CraveApplication.getCurrentUser().getUsername()) : false;
    }

    /**
     * The user is stored as JSON first, and currentUser is set only when the commit succeeds. It
     * is set to a new object parsed back from that JSON rather than to the argument itself, so
     * later changes to the argument are not seen.
     */
    public static boolean saveUser(UserSession user) {
        Gson gson = new Gson();
        String json = gson.toJson(user);
        boolean saved = preferences.edit().putString("user", json).commit();
        if (saved) {
            currentUser = gson.fromJson(json, UserSession.class);
        }

        return saved;
    }

    /**
     * Clears every preference, not only the user entry. It then resets the user, the entity cache,
     * cookies, and the block and word filters before relaunching.
     */
    public static void logout(Context context) {
        // Clear cached profile information.
        preferences.edit().clear().commit();
        currentUser = null;
        EntityCache.clearAll();

        Intent intent = getAppContext().getPackageManager().getLaunchIntentForPackage(getAppContext().getPackageName());
        // NEW_TASK with CLEAR_TASK makes the launched activity start a fresh task and drops the
        // existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Clear Facebook token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut();
        }

        // Clear web cookies.
        if (CookieManager.getInstance() == null) {
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance(); // <-- This instance is used for removeAllCookie() (below).
        }

        UserBlocklist.getInstance().clear();
        UserBlocklist.getInstance().setEnabled(false);

        WordFilter.getInstance().clear();
        WordFilter.getInstance().setEnabled(false);

        CookieManager.getInstance().removeAllCookie();

        // Restart app.
        context.startActivity(intent);
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static String getConfigId() {
        return configId;
    }

    public static void loadConfigId() {
        configId = AppConfig.getInstance(appContext).getId();
    }

    public static void loadUserFromPreferences() {
        // A null default means no user is stored, and currentUser is left unchanged.
        String json = preferences.getString("user", null);

        Log.i("CraveApplication", "loadUserFromSharedPreferences stored JSON present: " + (json != null));
        if (json != null) {
            Gson gson = new Gson();

            // Load the cached user which can either be in the original format OR the new
            try {
                currentUser = gson.fromJson(json, UserSession.class);
            } catch (Exception ex) {
                Log.i("CraveApplication", "loadUserFromSharedPreferences: cached exception");
                // Conversion leaves the profile null.
                CachedUser oldUser = gson.fromJson(json, CachedUser.class);

                currentUser = UserSession.fromCachedUser(oldUser);
            }
        }

        Log.i("CraveApplication", "loadUserFromSharedPreferences: DONE");
    }

    public static String getServerVersion() {
        // Returns an empty string when the resource lookup throws.
        String version = "";
        try {
            version = appContext.getString(R.string.server_version);
        } catch (Exception ex) {
            Logger2.log(ex);
        }

        return version;
    }

    /**
     * Each call sends one screen view with message as the screen name.
     */
    public void trackEvent(String message) {
        if (tracker != null) {
            Logger2.log("track: " + this.getClass().getSimpleName());
            tracker.setScreenName(message);
            tracker.send(new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build());
        }
    }
}
