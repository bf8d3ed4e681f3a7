/*
 * Decides where the app goes at startup. It restores the saved user, and only when a session
 * exists does it record the user's details in the logs and crash reports and open MainActivity;
 * with no session it does nothing and the calling activity stays in place. Push notification
 * extras on the launching intent are forwarded to MainActivity. When a Facebook ads id is
 * configured, the launch waits for an ad load attempt, which AdLaunchListener completes.
 */
package syvivel.labs.crave.gif;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.activities.MainActivity;
import syvivel.labs.crave.ads.FacebookNativeAdsManager;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.entities.ServerConfiguration;

/**
 * Utility class for manipulating application startup
 */
public class LaunchHelper {


    public static void onAppLaunch(Activity activity)
    {
        // Must run before getCurrentUser, which reads the session this call restores.
        CraveApplication.loadUserFromPreferences();

        UserSession session = CraveApplication.getCurrentUser();
        if (session != null) {
            // Report the session details to the logger
            Logger2.log("Username: " + session.getUsername());

            Logger2.logAlways("user_username", session.getUsername());
            Logger2.logAlways("user_fullname", session.getFullName());

            Logger2.logAlways("isMember", session.isMember() ? "True" : "False");

            // Tags crash reports with the user's username and full name.
            com.b.a.Crashlytics.setUserIdentifier(session.getUsername());
            com.b.a.Crashlytics.setUserName(session.getFullName());
            openMainScreen(activity);
        }
    }

    private static void openMainScreen(final Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Only a non-empty extras bundle is parsed, and the payload is attached as "notification"
        // only if the parser returns one.
        if(activity.getIntent() != null && activity.getIntent().getExtras() != null && !activity.getIntent().getExtras().isEmpty()) {
            PushNotification payload = PushNotificationParser.parsePushNotification(activity.getIntent().getExtras());
            if(payload != null) {
                intent.putExtra("notification", payload);
            }
        }

        // With no ads id the main screen opens at once; otherwise AdLaunchListener opens it once
        // the ad request loads or fails.
        if (TextUtils.isEmpty(ServerConfiguration.getInstance().getFacebookAdsId())) {
            activity.startActivity(intent);
            activity.finish();
        }
        else {
            FacebookNativeAdsManager manager = CraveApplication.getAdManager();
            manager.loadAds(ServerConfiguration.getInstance().getFacebookAdsId(), new AdLaunchListener(activity, intent));
        }
    }
}
