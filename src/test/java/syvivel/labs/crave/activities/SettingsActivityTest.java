/*
 * Drives a signed-in app from the splash screen to the main screen, then opens the profile
 * editor's menu rows and the main screen's top tabs and checks the pages, mail intent and web
 * content each one leads to. setUp signs in a new user for every test and keeps the main activity
 * for the store-tab test. tearDown resets the driver after each test. The helpers open and
 * loadedUrl are shared by the tests: open reaches a page through the profile editor, and loadedUrl
 * reads the URL that page's web view last loaded.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.khittv.khittv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.UserSession;
import syvivel.labs.crave.activities.uploadcontent.ManageAccountsActivity;

/** Settings, legal and support pages, and the web store. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private Activity main;

    @Before
    public void setUp() throws Exception {
        // The nanoTime suffix gives each run a distinct username, so one test's user does not
        // carry into another.
        AppDriver.signIn("settings" + System.nanoTime());
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // The activity that splash hands over to is kept as main, which the store-tab test clicks
        // through.
        main = AppDriver.followNext(5000);
    }

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /**
     * Launches the profile editor for the current user, clicks the menu row with the given view
     * id, and returns the activity that click starts; a user must already be signed in, because
     * getCurrentUser() is dereferenced.
     */
    private static Activity open(int menu) {
        AppDriver.launch(EditProfileActivity.class, EditProfileActivity.newIntent(RuntimeEnvironment.getApplication(),
                CraveApplication.getCurrentUser().getProfile())).findViewById(menu).performClick();
        return AppDriver.followNext(5000);
    }

    /**
     * The web view is taken to be the root layout's last child, so the WebView has to be added
     * after the layout's other children, or the cast fails.
     */
    private static String loadedUrl(Activity web) {
        ViewGroup root = web.findViewById(R.id.rootLayout);
        return shadowOf((WebView) root.getChildAt(root.getChildCount() - 1)).getLastLoadedUrl();
    }

    @Test
    public void legalPageOpensInTheWebView() throws Exception {
        Activity pages = open(R.id.legalLayout);
        assertTrue(AppDriver.texts(pages).containsAll(java.util.Arrays.asList("Legal", "Terms of Use", "Privacy Policy")));
        AppDriver.tap(pages.getWindow().getDecorView(), "Terms of Use");
        // The expected URL is the crave.backend system property followed by /pages/terms; if the
        // property is unset, the expected string begins with the text null.
        assertEquals(System.getProperty("crave.backend") + "/pages/terms", loadedUrl(AppDriver.followNext(5000)));
    }

    @Test
    public void supportMailGoesToTheArtist() throws Exception {
        AppDriver.tap(open(R.id.supportLayout).getWindow().getDecorView(), "Email support");
        // The mail app is not launched; Robolectric records the started intent on the
        // application's shadow, and it is read back from there.
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:artist@backend.test", mail.getDataString());
    }

    @Test
    public void onlyMembersHaveSettings() throws Exception {
        // A newly signed-in user is not a member, so the settings row starts out hidden.
        assertEquals(View.GONE, AppDriver.launch(EditProfileActivity.class, EditProfileActivity.newIntent(RuntimeEnvironment.getApplication(),
                CraveApplication.getCurrentUser().getProfile())).findViewById(R.id.settingsLayout).getVisibility());
        // saveUser makes the artist's login, a member account, the current session before open
        // launches the editor again, which makes the settings row reachable.
        CraveApplication.saveUser(new UserSession(Posts.api(null, "login/email", "email", "artist@backend.test", "pwd", "artist")));
        open(R.id.settingsLayout).findViewById(R.id.manageAccountsLayout).performClick();
        assertTrue(AppDriver.followNext(5000) instanceof ManageAccountsActivity);
    }

    @Test
    public void storeTabShowsTheStorePage() throws Exception {
        ((ViewGroup) main.findViewById(R.id.mainTopTabs)).getChildAt(3).performClick();
        // Child 3 of the top tab bar has to be the store tab; if the tabs are reordered, this
        // click opens a different screen and the instanceof check fails.
        Activity store = AppDriver.followNext(5000);
        assertTrue(store instanceof WebStoreActivity);
        assertEquals("https://backend.example/store", loadedUrl(store));
    }
}
