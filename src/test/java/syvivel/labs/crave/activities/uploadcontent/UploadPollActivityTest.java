/*
 * Tests UploadPollActivity. fill signs in, grants storage write permission, launches the screen or
 * a subclass, picks one gallery image through the main image button, and types a question and two
 * answers. One test posts the poll and checks the stored question, the answers in order and the
 * image count. The other checks the order of validation: without a question the question message
 * appears, and once a question is set the image message appears, with no service started.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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

import syvivel.labs.crave.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class UploadPollActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    /** Opens the screen, picks one image from the gallery for it and types the question and answers. */
    static <T extends UploadPollActivity> T fill(Class<T> type, String question, String answer1, String answer2) throws Exception {
        // The type parameter lets a caller open a subclass of UploadPollActivity and get it back
        // typed.
        AppDriver.signIn("pollster" + System.nanoTime());
        // Storage permission is granted before launch, so the gallery button leads straight to the
        // pick read below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A plain Intent for the given class is used instead of createIntent, so a subclass can be
        // launched the same way.
        T screen = AppDriver.launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
        screen.findViewById(R.id.pollMainImageGalleryBtn).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Uploads.image("poll.jpg", 80, 60))));
        AppDriver.idle();
        ((EditText) screen.findViewById(R.id.pollQuestionEditText)).setText(question);
        ((EditText) screen.findViewById(R.id.pollAnswer1EditText)).setText(answer1);
        ((EditText) screen.findViewById(R.id.pollAnswer2EditText)).setText(answer2);
        return screen;
    }

    @Test
    public void postsPollWithOneImage() throws Exception {
        UploadPollActivity screen = fill(UploadPollActivity.class, "Tea or coffee?", "Tea", "Coffee");
        screen.findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        JSONObject media = Uploads.myPosts().getJSONObject(0).getJSONObject("media");
        assertEquals("poll", media.getString("type"));
        assertEquals("Tea or coffee?", media.getJSONObject("data").getString("question"));
        // The answers are stored as a JSON array in the order they were typed.
        assertEquals("[\"Tea\",\"Coffee\"]", media.getJSONObject("data").getJSONArray("answers").toString());
        // One image, because fill picked a single image for the main slot.
        assertEquals(1, media.getJSONObject("data").getJSONArray("images").length());
    }

    @Test
    public void questionThenImageAreRequired() throws Exception {
        AppDriver.signIn("hasty" + System.nanoTime());
        UploadPollActivity screen = AppDriver.launch(UploadPollActivity.class, UploadPollActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) screen.findViewById(R.id.pollAnswer1EditText)).setText("Yes");
        ((EditText) screen.findViewById(R.id.pollAnswer2EditText)).setText("No");
        // With neither a question nor an image, only the question message is expected.
        screen.findViewById(R.id.btnPost).performClick();
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Please write a question."));
        ((EditText) screen.findViewById(R.id.pollQuestionEditText)).setText("Rain today?");
        screen.findViewById(R.id.btnPost).performClick();
        // Once the question is filled in, the missing image is the next thing reported.
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Please add an image to each open image slot."));
        assertFalse(screen.isFinishing());
        // Neither failed post started an upload service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
