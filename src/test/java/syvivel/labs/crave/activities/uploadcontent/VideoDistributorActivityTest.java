/*
 * Tests sending a video to linked outside accounts. pickAndTrim opens the distributor, answers its
 * gallery request with a file, sets a title and follows to the next screen, whose post button
 * starts the upload service. results asks the backend how distribution of the signed-in user's
 * newest post went, grouped into lists such as success and failed. Each test opens home through
 * Posts.home and links one platform through ImageDistributorActivityTest.link before picking the
 * video.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.io.File;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Mp4Retriever;
import syvivel.labs.crave.Posts;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Mp4Retriever.class)
public class VideoDistributorActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /** Opens the video distributor, picks the given video from the gallery, names it and goes on to the trimmer. */
    static Activity pickAndTrim(File video, String title) {
        VideoDistributorActivity screen = AppDriver.launch(VideoDistributorActivity.class, VideoDistributorActivity.createIntent(RuntimeEnvironment.getApplication(), 2));
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        AppDriver.idle();
        ((EditText) screen.findViewById(R.id.titleEditText)).setText(title);
        screen.findViewById(R.id.nextBtn).performClick();
        // Returns the screen that the next button opens, with 5000 as followNext's limit; callers
        // use it as the trimmer.
        return AppDriver.followNext(5000);
    }

    /** What the backend reports of the signed-in user's newest post's distribution, per outcome. */
    static JSONObject results() throws Exception {
        // The content id is the first entry of myPosts, so the result reflects the newest post
        // only after the upload service has run.
        return Posts.api(CraveApplication.getCurrentUser().getSessionToken(), "social/publish/results?cid=" + Uploads.myPosts().getJSONObject(0).getString("id"));
    }

    @Test
    public void sharesVideoToLinkedAccount() throws Exception {
        Posts.home("director");
        ImageDistributorActivityTest.link("youtube");
        // A 10000 long clip at 64 by 48 posts with no prompt; its title is checked in the media
        // data and the YouTube share in the success list.
        Activity trim = pickAndTrim(AppDriver.video("trip.mp4", 10000, 64, 48), "Road trip");
        trim.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        JSONObject post = Uploads.myPosts().getJSONObject(0);
        assertEquals("Road trip", post.getJSONObject("media").getJSONObject("data").getString("title"));
        assertEquals("youtube", results().getJSONArray("success").getJSONObject(0).getString("platform"));
    }

    @Test
    public void videoLongerThanAnAccountTakesIsCutToItsLimitAfterAWarning() throws Exception {
        Posts.home("longshot");
        ImageDistributorActivityTest.link("twitter");
        Activity trim = pickAndTrim(AppDriver.video("long.mp4", 150000, 64, 48), "Long take");
        trim.findViewById(R.id.btnPost).performClick();
        // Idling before reading the dialogs lets the post click's work raise the too-long warning
        // for the 150000 clip; the service is run only after OK is tapped.
        AppDriver.idle();
        assertTrue(AppDriver.dialogTexts().contains("The video is too long and must be trimmed."));
        AppDriver.tapDialog("OK");
        AppDriver.runStartedService();
        JSONObject results = results();
        // An empty failed list together with a twitter success shows the cut video was accepted.
        assertEquals(0, results.getJSONArray("failed").length());
        assertEquals("twitter", results.getJSONArray("success").getJSONObject(0).getString("platform"));
    }
}
