/*
 * Sets up a live show through the API under a separate email account: it signs that account up,
 * uploads a live media item, creates content with it and starts it. A viewer then opens the host's
 * profile, taps the show and must land on LiveViewerActivity. A message the host posts as live
 * content must appear on the viewer's screen. The viewer's own message must appear both there and
 * as the first comment the backend's timestamp listing returns for the show.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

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
public class LiveViewerActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void watchesALiveStreamAndChatsWithTheHost() throws Exception {
        JSONObject account = Posts.api(null, "signup/email", "email", "host" + System.nanoTime() + "@other.example", "pwd", "secret",
                "first_name", "Host", "last_name", "Other");
        String host = account.getString("sessionToken");
        String media = Posts.api(host, "media/upload_live", "starts_at", "2020-01-01T10:00:00+0000").getString("id");
        // The content id is the first item of new_content_data in the create reply.
        String cid = Posts.api(host, "content/create", "media_id", media, "text", "Night show")
                .getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
        Posts.api(host, "live/start", "cid", cid);

        Posts.home("viewer");
        // The profile is chosen by the host's username from the signup reply.
        UserProfileActivity profile = AppDriver.launch(UserProfileActivity.class,
                UserProfileActivity.createProfileIntent(RuntimeEnvironment.getApplication(), account.getString("username"), null, null));
        AppDriver.tap(profile.getWindow().getDecorView(), "Night show");
        Activity viewer = AppDriver.followNext(5000);
        assertTrue(viewer instanceof LiveViewerActivity);

        Posts.api(host, "live-content/create", "pcid", cid, "text", "Hello viewers");
        // Pending work runs, so the host's message can reach the open viewer screen.
        AppDriver.idle();
        assertTrue(AppDriver.texts(viewer).contains("Hello viewers"));
        ((TextView) viewer.findViewById(R.id.editNewPost)).setText("Great show");
        viewer.findViewById(R.id.app_chat_fragment_button_post).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(viewer).contains("Great show"));
        // The viewer's message must be the first comment of the host's show.
        assertEquals("Great show", Posts.api(host, "content/" + cid + "/commentsbyts").getJSONArray("contents").getJSONObject(0).getString("text"));
    }
}
