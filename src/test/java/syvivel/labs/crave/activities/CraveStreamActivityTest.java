/*
 * Exercises what a user does from a post card's menu, share icon and save item, and checks each
 * outcome both on screen and against the backend. Posts are created through the API before the
 * feed is opened or switched to All, because fanFeed and menu find cards by their text and need
 * them already shown. menu opens a card's three-dot menu and presses an item by its label. Results
 * are read from the latest dialog or toast, the next started intent, a backend lookup or the files
 * written to external storage.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.khittv.khittv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;

/** What a user does to a post from its card: delete, report, publish, share, save. */
@RunWith(RobolectricTestRunner.class)
public class CraveStreamActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /** Opens the home feed's fan tab ("All"), where users' own posts are. */
    static Activity fanFeed(Activity main) {
        Posts.press(main, "All");
        return main;
    }

    /**
     * The card is found by a text it shows; the item label must appear in the menu that the dots
     * click opens.
     */
    static void menu(Activity main, String post, String item) {
        Posts.card(main, post).findViewById(R.id.imgMenuDots).performClick();
        Posts.press(main, item);
    }

    @Test
    public void deletingOnesOwnPostRemovesItsCard() throws Exception {
        Activity main = Posts.home("deleter");
        String id = Posts.text(CraveApplication.getCurrentUser().getSessionToken(), "Delete me");
        fanFeed(main);
        menu(main, "Delete me", "Delete");
        ((EditText) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.edit)).setText("typo");
        Posts.press(main, "Confirm");
        assertNull(Posts.find(main.getWindow().getDecorView(), "Delete me"));
        // The lookup must fail with an error naming Content not found; a normal reply reaches the
        // AssertionError instead.
        try {
            Posts.api(null, "content/" + id);
            throw new AssertionError("still there");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("Content not found"));
        }
    }

    @Test
    public void reportingAFansPostIsConfirmed() throws Exception {
        // The rude user's post exists before the reporter signs in, so it is already in the feed
        // when that feed loads.
        Posts.text(Posts.user("rude"), "Report me");
        Activity main = fanFeed(Posts.home("reporter"));
        menu(main, "Report me", "Report");
        assertEquals("Thank you. The post was reported.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingASavedPrivatePostShowsItToOthers() throws Exception {
        Activity main = Posts.home("saver");
        String token = CraveApplication.getCurrentUser().getSessionToken(), id = Posts.text(token, "Saved for later");
        // Marks the new post private through the API, so the card has something to publish.
        Posts.api(token, "content/private", "cid", id, "private", 1);
        fanFeed(main);
        menu(main, "Saved for later", "Publish now");
        Posts.press(main, "Yes");
        // The lookup is made as a second user, so the returned id shows that the post is now
        // visible to others.
        assertEquals(id, Posts.api(Posts.user("other"), "content/" + id).getJSONArray("contents").getJSONObject(0).getString("id"));
    }

    @Test
    public void shareOffersThePostsLink() throws Exception {
        String id = Posts.text(Posts.artist(), "Share me");
        Activity main = Posts.home("sharer");
        Posts.card(main, "Share me").findViewById(R.id.imgShare).performClick();
        // The share tap starts a chooser; the text of the intent it wraps must end with /c/ and
        // the post id.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("/c/" + id));
    }

    @Test
    public void savingOnesPhotoDownloadsIt() throws Exception {
        Activity main = Posts.home("keeper");
        String token = CraveApplication.getCurrentUser().getSessionToken();
        // The photo post is the user's own, and its card is found below by the text You.
        Posts.post(token, "media/upload_photo", "file_id", Posts.file(token), "width", 160, "height", 160);
        // Storage permissions are granted before the save, so the save is not held up asking for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        fanFeed(main);
        menu(main, "You", "Save to camera roll");
        // Runs pending work up to 20 times until some dialog appears, since the download may need
        // several rounds.
        for (int i = 0; i < 20 && AppDriver.dialogTexts().isEmpty(); i++) AppDriver.idle();
        assertTrue(AppDriver.dialogTexts().contains("Saved."));
        // The file must land in a Crave folder on external storage and hold at least one byte.
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Crave").listFiles();
        assertTrue(saved.length > 0 && saved[0].length() > 0);
    }
}
