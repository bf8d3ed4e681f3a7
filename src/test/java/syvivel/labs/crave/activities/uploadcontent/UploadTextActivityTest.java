/*
 * Checks the text post screen end to end: a signed-in user types text, picks a font size and
 * posts, and the started upload service sends it to the backend, where Uploads.myPosts reads it
 * back. Blank text keeps the post button disabled and starts no service. A session logged out
 * before posting makes the service stop itself with no notification and no post. Each test signs
 * in a user whose name is made unique with System.nanoTime.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.Service;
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
public class UploadTextActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void postsStyledText() throws Exception {
        // A unique name keeps this user's posts apart from other users' posts, because myPosts
        // filters the fan stream by the current username.
        AppDriver.signIn("texter" + System.nanoTime());
        UploadTextActivity screen = AppDriver.launch(UploadTextActivity.class, UploadTextActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) screen.findViewById(R.id.editTextPost)).setText("Hello from the text screen");
        ((android.view.ViewGroup) screen.findViewById(R.id.font_line)).getChildAt(2).performClick();
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        JSONObject media = Uploads.myPosts().getJSONObject(0).getJSONObject("media");
        assertEquals("text", media.getString("type"));
        assertEquals("Hello from the text screen", media.getJSONObject("data").getString("text"));
        // The third child of font_line (index 2), clicked above, is the one stored as "large".
        assertEquals("large", media.getJSONObject("data").getString("font_size"));
    }

    @Test
    public void blankTextCannotBePosted() throws Exception {
        AppDriver.signIn("blank" + System.nanoTime());
        UploadTextActivity screen = AppDriver.launch(UploadTextActivity.class, UploadTextActivity.createIntent(RuntimeEnvironment.getApplication()));
        EditText text = screen.findViewById(R.id.editTextPost);
        text.setText("   ");
        // Whitespace alone counts as blank: the button is disabled even though the field is not
        // empty.
        assertFalse(screen.findViewById(R.id.btnPost).isEnabled());
        text.setText("");
        // The click is still attempted on the emptied field, and the asserts below check that it
        // started no service and did not close the screen.
        screen.findViewById(R.id.btnPost).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void uploadRefusedForExpiredSessionEndsWithoutPost() throws Exception {
        String token = AppDriver.signIn("expired" + System.nanoTime()).getSessionToken();
        UploadTextActivity screen = AppDriver.launch(UploadTextActivity.class, UploadTextActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) screen.findViewById(R.id.editTextPost)).setText("Never arrives");
        // The session is logged out on the backend after the screen is open, so the screen still
        // posts and the refusal is met inside the upload service.
        Posts.api(token, "logout", "device_id", "");
        screen.findViewById(R.id.btnPost).performClick();
        Service service = AppDriver.runStartedService();
        // The service stops itself, shows no notification, and the backend holds no post for this
        // user.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
        assertEquals(0, Uploads.myPosts().length());
    }
}
