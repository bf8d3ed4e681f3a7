/*
 * Follows a live broadcast from scheduling through to its replay post. The schedule screen gets a
 * description and a date one year ahead, and its post button starts a service that the test runs
 * itself. The broadcast is then opened from the user's own profile, recorded, chatted in and
 * stopped. Camera, audio and storage permissions and one camera entry are set up before the
 * broadcaster screen opens. Confirming the stop leads to an edit screen whose title starts as the
 * description. The edited title and the post's statistics are then read from the backend profile
 * page.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.Calendar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.activities.live.LiveScheduleActivity;
import syvivel.labs.crave.activities.live.LiveScheduleActivityTest;

@RunWith(RobolectricTestRunner.class)
public class LiveBroadcasterActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void schedulesBroadcastsWithChatThenEditsThePost() throws Exception {
        Posts.home("caster");
        String me = CraveApplication.getCurrentUser().getUsername();
        LiveScheduleActivity schedule = AppDriver.launch(LiveScheduleActivity.class, LiveScheduleActivity.createIntent(RuntimeEnvironment.getApplication()));
        ((EditText) schedule.findViewById(R.id.descriptionEditText)).setText("Studio session");
        // Next year keeps the chosen date in the future.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Months are passed zero-based as Calendar counts them, so 0 is January: the day 15 at
        // 20:30 shows as 15/1/year followed by two spaces and 20:30.
        LiveScheduleActivityTest.pickSchedule(schedule, year, 0, 15, 20, 30);
        assertEquals("15/1/" + year + "  20:30", ((TextView) schedule.findViewById(R.id.scheduleEventDateTextView)).getText().toString());
        schedule.findViewById(R.id.btnPost).performClick();
        // The post button starts a service, and running it here creates the broadcast before the
        // profile is opened.
        AppDriver.runStartedService();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers a camera with id 0, so the broadcaster has one to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        UserProfileActivity profile = AppDriver.launch(UserProfileActivity.class, UserProfileActivity.createSelfIntent(RuntimeEnvironment.getApplication()));
        AppDriver.tap(profile.getWindow().getDecorView(), "Studio session");
        LiveBroadcasterActivity caster = (LiveBroadcasterActivity) AppDriver.followNext(5000);
        caster.findViewById(R.id.app_chat_fragment_button_record).performClick();
        // Five seconds of recording pass before the timer's visibility is checked.
        AppDriver.pass(5000);
        assertEquals(View.VISIBLE, caster.findViewById(R.id.app_chat_fragment_text_timer).getVisibility());

        ((TextView) caster.findViewById(R.id.editNewPost)).setText("Welcome everyone");
        caster.findViewById(R.id.app_chat_fragment_button_post).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(caster).contains("Welcome everyone"));

        caster.findViewById(R.id.app_chat_fragment_button_record).performClick();
        AppDriver.idle();
        // Stopping the recording asks for confirmation, and Yes leads on to the edit screen.
        AppDriver.tapDialog("Yes");
        TextView title = AppDriver.followNext(5000).findViewById(R.id.titleEditText);
        assertEquals("Studio session", title.getText().toString());
        title.setText("Studio session replay");
        title.getRootView().findViewById(R.id.btnPost).performClick();
        AppDriver.runStartedService();
        // The newest post on the profile page is the replay just edited.
        JSONObject post = Posts.api(null, "profilepage/" + me).getJSONArray("contents").getJSONObject(0);
        assertEquals("Studio session replay", post.getJSONObject("media").getJSONObject("data").getString("title"));
        assertEquals(1, post.getJSONArray("statistics").getJSONObject(1).getInt("count"));
    }
}
