/*
 * Drives the quiz upload screen: it fills a question and two answers through the poll test's fill
 * helper, marks the second answer correct and posts. It then runs the started upload service and
 * reads the newest post back from the backend's fan stream.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;

import com.khittv.khittv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import syvivel.labs.crave.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class UploadQuizActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void postsQuizWithTheSecondAnswerCorrect() throws Exception {
        UploadQuizActivity screen = UploadPollActivityTest.fill(UploadQuizActivity.class, "Is the sun a star?", "No", "Yes");
        // Clicking the second answer's type toggle is what makes "correct" come out as 2, so
        // answers are counted from one.
        screen.findViewById(R.id.pollAnswer2Type).performClick();
        screen.findViewById(R.id.btnPost).performClick();
        // The post button only starts a service, and the assertions read the backend after that
        // service has run.
        AppDriver.runStartedService();
        JSONObject media = Uploads.myPosts().getJSONObject(0).getJSONObject("media");
        assertEquals("quiz", media.getString("type"));
        assertEquals("Is the sun a star?", media.getJSONObject("data").getString("question"));
        assertEquals(2, media.getJSONObject("data").getInt("correct"));
    }
}
