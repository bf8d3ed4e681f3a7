/*
 * Checks what the splash screen does with a session saved before launch. A valid one leads to the
 * main screen, even when it is written straight into preferences in an older flat JSON layout. A
 * session the backend rejects clears the current user and sends the app back to splash and then to
 * login. setUp starts the backend before each test, and start launches splash and returns the next
 * activity it opens.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.UserSession;

@RunWith(RobolectricTestRunner.class)
/** The start: the saved session (also in the older cached-user format) opens the feed; an expired one logs out. */
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private Activity start() {
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        return AppDriver.followNext(5000);
    }

    @Test
    public void restoresOlderCachedUser() throws Exception {
        UserSession session = AppDriver.signIn("cached" + System.nanoTime());
        // The older format is one JSON object with userId, username, sessionToken, fullName and
        // member, stored under the preferences key user; only the username and token come from the
        // real session, so the other fields are placeholders the restore has to tolerate.
        CraveApplication.getPreferences().edit().putString("user", "{\"userId\":\"7\",\"username\":\"" + session.getUsername()
                + "\",\"sessionToken\":\"" + session.getSessionToken() + "\",\"fullName\":\"Old Format\",\"member\":false}").commit();
        CraveApplication.loadUserFromPreferences(); // as the app's start does
        Activity main = start();
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        // Comparing the username shows that the old-format record was read back into the current
        // user's profile.
        assertEquals(session.getUsername(), CraveApplication.getCurrentUser().getProfile().getUsername());
    }

    @Test
    public void sessionExpiredReplyLogsOut() throws Exception {
        UserSession session = AppDriver.signIn("expired" + System.nanoTime());
        // Only the token is replaced, so the username stays real and the rejection comes from the
        // token alone.
        session.setSessionToken("expired");
        CraveApplication.saveUser(session);
        Activity restarted = start(); // the configuration request already answers 1005
        // The checks follow the order of the logout: splash is shown again, the user is cleared,
        // and that splash then opens login.
        assertTrue(String.valueOf(restarted), restarted instanceof SplashActivity);
        assertNull(CraveApplication.getCurrentUser());
        assertTrue(AppDriver.followNext(5000) instanceof LoginActivity);
    }
}
