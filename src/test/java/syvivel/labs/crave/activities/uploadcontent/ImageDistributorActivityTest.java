/*
 * Tests the photo-sharing screen that sends an upload to linked social accounts, together with the
 * account screens it reaches. The helpers play the outside parties. pick answers the gallery
 * request. link completes an account link by requesting the platform's auth URL directly. browse
 * acts as the web view: it fetches the view's last URL and hands the redirect target to the
 * WebViewClient. Tests chain screens by following each started activity and feeding its result
 * back with AppDriver.returnResult. They check the linked-account label, which account is active,
 * the Twitter length limit, and the report screen for existing and missing posts.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.khittv.khittv.R;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

@RunWith(RobolectricTestRunner.class)
public class ImageDistributorActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void linksAccountAndSharesPhotoToIt() throws Exception {
        AppDriver.signIn("sharer" + System.nanoTime());
        // Launched with 2, the screen asks for a gallery pick at once, and pick answers that
        // request.
        ImageDistributorActivity screen = AppDriver.launch(ImageDistributorActivity.class,
                ImageDistributorActivity.createIntent(RuntimeEnvironment.getApplication(), 2));
        pick(screen, Uploads.image("pier.jpg", 64, 48));

        screen.findViewById(R.id.addBtn).performClick();
        ManageAccountsActivity manage = (ManageAccountsActivity) AppDriver.followNext(5000);
        ListView list = manage.findViewById(R.id.accountsListView);
        // With no account linked yet, row 1 is the add-Facebook row. Its view is built from the
        // adapter and clicked directly, not through the ListView.
        list.getAdapter().getView(1, null, list).performClick(); // "add a Facebook account"
        AppDriver.idle();
        SocialAuthActivity auth = (SocialAuthActivity) AppDriver.followNext(5000);
        browse(auth);
        // Results flow back down the chain: auth returns to manage, then, after btnBack, manage
        // returns to the sharing screen.
        AppDriver.returnResult(manage, auth);
        manage.findViewById(R.id.btnBack).performClick();
        AppDriver.returnResult(screen, manage);
        // The account label on the sharing screen includes "(facebook)" only once the link has
        // come back.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).toString().contains("(facebook)"));

        ((EditText) screen.findViewById(R.id.descriptionEditText)).setText("Sunset at the pier");
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        JSONObject post = Uploads.myPosts().getJSONObject(0);
        assertEquals("photo", post.getJSONObject("media").getString("type"));

        PostReportActivity report = AppDriver.launch(PostReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PostReportActivity.class).putExtra("id", post.getString("id")));
        assertEquals(View.VISIBLE, report.findViewById(R.id.successHeader).getVisibility());
        assertEquals(View.GONE, report.findViewById(R.id.failureHeader).getVisibility());
        assertTrue(AppDriver.texts(report).toString().contains("(facebook)"));
    }

    @Test
    public void secondAccountOfAPlatformIsUsedOnlyWhenChosen() throws Exception {
        String token = AppDriver.signIn("twoface" + System.nanoTime()).getSessionToken();
        // One Facebook account is linked without any screen, so the second one has to go through
        // the UI below.
        link("facebook");
        ManageAccountsActivity manage = AppDriver.launch(ManageAccountsActivity.class, ManageAccountsActivity.createIntent(RuntimeEnvironment.getApplication(), "photo"));
        ListView list = manage.findViewById(R.id.accountsListView);
        list.getAdapter().getView(2, null, list).performClick(); // below the linked account: "add a Facebook account"
        AppDriver.idle();
        SocialAuthActivity auth = (SocialAuthActivity) AppDriver.followNext(5000);
        browse(auth);
        // With a Facebook account already linked, finishing auth opens AccountMembersActivity to
        // choose which account is active.
        AccountMembersActivity members = (AccountMembersActivity) AppDriver.followNext(5000);
        ListView rows = members.findViewById(R.id.accountsListView);
        // Only row 0's checkbox is clicked, and the assertions below expect the first account
        // active and the second inactive.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.activeCheckBox).performClick();
        members.findViewById(R.id.btnSave).performClick();
        AppDriver.idle();
        AppDriver.returnResult(auth, members);
        // Feeding the members result back to the auth screen makes it finish.
        assertTrue(auth.isFinishing());
        JSONArray accounts = Posts.api(token, "social/accounts").getJSONArray("accounts");
        assertTrue(accounts.getJSONObject(0).getBoolean("is_active"));
        assertFalse(accounts.getJSONObject(1).getBoolean("is_active"));
    }

    @Test
    public void twitterAccountLimitsTheDescriptionTo116Characters() throws Exception {
        AppDriver.signIn("tweeter" + System.nanoTime());
        link("twitter");
        ImageDistributorActivity screen = AppDriver.launch(ImageDistributorActivity.class,
                ImageDistributorActivity.createIntent(RuntimeEnvironment.getApplication(), 2));
        pick(screen, Uploads.image("pier.jpg", 64, 48));
        ((EditText) screen.findViewById(R.id.descriptionEditText)).setText(new String(new char[117]).replace('\0', 'a'));
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.dialogTexts().contains("Twitter posts are limited to 116 characters."));
        // No started service and a screen that stays open together show the post was stopped
        // before any upload.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void reportOfAPostThatIsGoneShowsTheError() throws Exception {
        AppDriver.signIn("reporter" + System.nanoTime());
        // The test relies on id 999999 matching no post, so the report screen has to show its
        // error dialog.
        AppDriver.launch(PostReportActivity.class, new Intent(RuntimeEnvironment.getApplication(), PostReportActivity.class).putExtra("id", "999999"));
        assertTrue(AppDriver.dialogTexts().contains("The report could not be sent."));
    }

    /** Links an account of the platform for the signed-in user, as the platform's web page does once the user agrees. */
    static void link(String platform) throws Exception {
        // The session token authorises the request that returns the platform's auth_url.
        String url = Posts.api(CraveApplication.getCurrentUser().getSessionToken(), "social/auth/" + platform).getString("auth_url");
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        page.setInstanceFollowRedirects(false);
        // getResponseCode is what sends the request; its value is ignored, and with redirects off
        // the connection stops at the first response.
        page.getResponseCode();
    }

    /** Answers the gallery pick the screen asked for with the given file. */
    static void pick(Activity screen, File file) {
        // Taking the pending for-result intent lets receiveResult answer the exact request the
        // screen made.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppDriver.idle();
    }

    /** Plays the web view's part: opens the page it was given and hands the redirect it ends on to the screen's client. */
    static void browse(Activity screen) throws Exception {
        WebView web = screen.findViewById(R.id.webView);
        HttpURLConnection con = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        con.setInstanceFollowRedirects(false);
        // With redirects off, the Location header holds the URL the page redirects to; if the page
        // answers without a redirect, target is null.
        String target = con.getHeaderField("Location");
        // The client is called directly, as a real WebView would call it when navigating to the
        // redirect.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, target);
        AppDriver.idle();
    }
}
