/*
 * Checks that UploadLinkActivity fetches a preview for a pasted link before the link can be
 * posted. The first test builds a link to a titled photo on the test backend, places it in the
 * clipboard inside other text, pastes, waits for the preview and posts. The stored media must then
 * have type link, the same URL and the title. The second test types a non-http address and checks
 * that the post button stays disabled and nothing is sent.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.khittv.khittv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Posts;

@RunWith(RobolectricTestRunner.class)
public class UploadLinkActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void postsCopiedLinkWithItsPreview() throws Exception {
        String title = "Best pancakes " + System.nanoTime();
        String cook = Posts.user("cook");
        String link = Posts.post(cook, "media/upload_photo", "file_id", Posts.file(cook), "media_title", title);
        // crave.backend gives the backend's base URL, and /c/<id> is the content page whose
        // preview carries the photo's title.
        link = System.getProperty("crave.backend") + "/c/" + link;
        AppDriver.signIn("linker" + System.nanoTime());
        ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "Look at this: " + link));
        UploadLinkActivity screen = AppDriver.launch(UploadLinkActivity.class, UploadLinkActivity.createIntent(RuntimeEnvironment.getApplication()));
        screen.findViewById(R.id.pasteLayout).performClick();
        // Time is advanced by 600 before idling, so work the screen delayed after the paste gets a
        // chance to run.
        AppDriver.pass(600);
        AppDriver.idle();
        // Seeing the title on screen means the preview was fetched from the linked page.
        assertTrue(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains(title));
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        JSONObject media = Uploads.myPosts().getJSONObject(0).getJSONObject("media");
        assertEquals("link", media.getString("type"));
        assertEquals(link, media.getJSONObject("data").getString("url"));
        assertEquals(title, media.getJSONObject("data").getString("title"));
    }

    @Test
    public void linkWithoutPreviewCannotBePosted() throws Exception {
        AppDriver.signIn("badlink" + System.nanoTime());
        UploadLinkActivity screen = AppDriver.launch(UploadLinkActivity.class, UploadLinkActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) screen.findViewById(R.id.editTextUrl)).setText("ftp://files.example/notes");
        // The same 600 wait is given here, so a preview would have arrived if the screen fetched
        // one.
        AppDriver.pass(600);
        AppDriver.idle();
        assertFalse(screen.findViewById(R.id.btnPost).isEnabled());
        // The click is tried anyway, and the checks below show it started no service and left the
        // screen open.
        screen.findViewById(R.id.btnPost).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(screen.isFinishing());
    }
}
