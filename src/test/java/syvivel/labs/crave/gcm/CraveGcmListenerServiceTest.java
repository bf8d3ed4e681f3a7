/*
 * Covers push messages from registration to tap. deliver broadcasts a GCM receive intent to the
 * app's package, idles, runs the started listener service and returns every notification then
 * shown. open takes a notification's saved content intent, launches the activity it names and
 * follows to the screen opened next. The device-token test instead goes through the splash screen
 * and checks the record the backend's devices map keeps under the phone's Android id.
 */
package syvivel.labs.crave.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.khittv.khittv.R;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.activities.SplashActivity;
import syvivel.labs.crave.activities.UserProfileActivity;
import syvivel.labs.crave.activities.mediaactivities.MediaActivity;

/** Push: the device registers its token with the backend; a received push is shown and opens the screen it is about. */
@RunWith(RobolectricTestRunner.class)
public class CraveGcmListenerServiceTest {
    /**
     * The application context is the one the broadcast, the settings and the notification manager
     * all go through.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /** Google delivers a push message as the phone's GCM receiver does; the started listener service shows it. */
    private List<Notification> deliver(String type, String alert, String extras) {
        // The category is the app's own package, so the broadcast reaches its GCM receiver; type,
        // alert and extras carry the message, with extras as a JSON string.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("from", "000000000000").putExtra("type", type).putExtra("alert", alert).putExtra("extras", extras));
        AppDriver.idle();
        // Idling first lets the broadcast reach its receiver before the service it started is run.
        AppDriver.runStartedService();
        // The list holds every notification shown so far, not only this one, and the two-push test
        // relies on that.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the notification: the screen it opens, past the home screen. */
    private static Activity open(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        try {
            // A class name that cannot be loaded fails the test as an AssertionError instead of a
            // checked exception.
            AppDriver.launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return AppDriver.followNext(5000);
    }

    @Test
    public void backendHoldsTheDeviceTokenOfTheSignedInUser() throws Exception {
        String name = "device" + System.nanoTime();
        AppDriver.signIn(name);
        // The Android id is set before launch so the device record is filed under phone-<name>.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-" + name);
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.followNext(5000);
        // The backend is read only after the service started by the splash flow has run and the
        // looper has idled.
        AppDriver.runStartedService();
        AppDriver.idle();
        Map<String, Object> device = AppDriver.backend().devices.get("phone-" + name);
        assertEquals(name, device.get("user"));
        // The stored token must equal what InstanceID returns for the app's gcm_sender_id in the
        // GCM scope.
        assertEquals(InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_sender_id), GoogleCloudMessaging.INSTANCE_ID_SCOPE, null),
                device.get("device_token"));
    }

    @Test
    public void followPushIsShownAndOpensTheFollowersProfile() throws Exception {
        AppDriver.signIn("followed" + System.nanoTime());
        // The extras name the follower in user_ids, and the profile opened must carry crave as its
        // username extra.
        List<Notification> shown = deliver("follow", "Crave Artist follows you", "{\"id\":\"p1\",\"user_ids\":[\"crave\"]}");
        assertEquals(1, shown.size());
        assertEquals("Crave Artist follows you", shadowOf(shown.get(0)).getContentText());
        Activity profile = open(shown.get(0));
        assertTrue(String.valueOf(profile), profile instanceof UserProfileActivity);
        assertEquals("crave", profile.getIntent().getStringExtra("username"));
    }

    @Test
    public void likePushOpensThePostItIsAbout() throws Exception {
        String post = Posts.text(AppDriver.signIn("liked" + System.nanoTime()).getSessionToken(), "My post");
        // The like push carries the post id in ids, and the media screen must open with it as
        // extra:content_id.
        Activity media = open(deliver("like", "Crave Artist likes your post", "{\"ids\":[\"" + post + "\"]}").get(0));
        assertTrue(String.valueOf(media), media instanceof MediaActivity);
        assertEquals(post, media.getIntent().getStringExtra("extra:content_id"));
    }

    @Test
    public void olderPushStillOpensItsOwnScreenAfterANewerOneIsShown() throws Exception {
        String post = Posts.text(AppDriver.signIn("twice" + System.nanoTime()).getSessionToken(), "My post");
        deliver("follow", "Crave Artist follows you", "{\"user_ids\":[\"crave\"]}");
        // The second delivery returns both notifications; the follow one must still open a profile
        // after the like was shown.
        for (Notification shown : deliver("like", "Crave Artist likes your post", "{\"ids\":[\"" + post + "\"]}")) {
            if ("Crave Artist follows you".equals(shadowOf(shown).getContentText())) {
                Activity profile = open(shown);
                assertTrue(String.valueOf(profile), profile instanceof UserProfileActivity);
                return;
            }
        }
        // Reached only when the follow notification is no longer among those shown.
        throw new AssertionError("follow notification gone");
    }

    @Test
    public void pushIsNotShownWhenSignedOut() throws Exception {
        // With no one signed in, the delivered push shows nothing.
        assertTrue(deliver("follow", "Someone follows you", "{\"user_ids\":[\"crave\"]}").isEmpty());
    }
}
