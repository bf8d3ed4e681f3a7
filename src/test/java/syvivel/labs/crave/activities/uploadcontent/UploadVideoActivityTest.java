/*
 * Posts a video picked from the gallery. The upload screen asks for a pick through an
 * activity-for-result request, and the test answers with a file uri for a generated clip. It then
 * sets the title and text, posts, runs the upload service and checks the media data the backend
 * stores. The class runs with Mp4Retriever installed as a Robolectric shadow.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.khittv.khittv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.Mp4Retriever;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Mp4Retriever.class)
public class UploadVideoActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void postsVideoFromGallery() throws Exception {
        AppDriver.signIn("filmer" + System.nanoTime());
        UploadVideoActivity screen = AppDriver.launch(UploadVideoActivity.class, UploadVideoActivity.createIntent(RuntimeEnvironment.getApplication(), 2));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result is sent back with the same intent the screen started, so it answers that
        // pending request; the clip is 7000 long at 320 by 240.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppDriver.video("clip.mp4", 7000, 320, 240))));
        // Idling lets the screen finish handling the picked file before the fields are filled.
        AppDriver.idle();
        ((EditText) screen.findViewById(R.id.editTextTitle)).setText("Waves");
        ((EditText) screen.findViewById(R.id.editTextPost)).setText("At the beach");
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        JSONObject post = Uploads.myPosts().getJSONObject(0), data = post.getJSONObject("media").getJSONObject("data");
        assertEquals("video", post.getJSONObject("media").getString("type"));
        // The 7000 given to AppDriver.video comes back as a duration of 7, so the stored duration
        // is in whole seconds.
        assertEquals(7, data.getInt("duration"));
        assertEquals(320, data.getInt("width"));
        assertEquals("Waves", data.getString("title"));
        // The text goes into the first entry of the post's posts array, while the title sits in
        // the media data.
        assertEquals("At the beach", post.getJSONArray("posts").getJSONObject(0).getJSONObject("data").getString("text"));
    }
}
