/*
 * Drives the collab screen under Robolectric against a backend started through AppDriver, then
 * checks what the backend lists afterwards. artistColab logs the artist in, runs the splash and
 * opens a new collab. addClip and post then stand in for the user's taps, the gallery result and
 * the upload screen, in that order. The fan test builds its open collab straight through backend
 * calls and uses the screens only for the fan's part and for finding it afterwards.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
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
import syvivel.labs.crave.UserSession;

/**
 * The fixed screen size decides which rows are on screen, and only those are children reachable
 * through getChildAt, so the row indexes below depend on it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = Mp4Retriever.class)
public class VideoColabActivityTest {

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passed or failed, so no test starts from another's driver state.
        AppDriver.reset();
    }

    /** The artist (a member, who may start collabs) opens the app and the collab screen. */
    static VideoColabActivity artistColab() throws Exception {
        AppDriver.startBackend();
        CraveApplication.saveUser(new UserSession(Posts.api(null, "login/email", "email", "artist@backend.test", "pwd", "artist")));
        AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.followNext(5000);
        // A null id opens a new collab; the fan test passes the content id of an existing one
        // instead.
        return AppDriver.launch(VideoColabActivity.class, VideoColabActivity.createIntent(RuntimeEnvironment.getApplication(), null));
    }

    /** Taps the gallery button of the given row, picks the clip there and confirms its trim with Done. */
    static void addClip(VideoColabActivity colab, int row, File clip) {
        RecyclerView rows = colab.findViewById(R.id.recyclerView);
        rows.getChildAt(row).findViewById(R.id.galleryBtn).performClick();
        AppDriver.idle();
        // The gallery tap must have started an activity for result; the test answers it with the
        // clip's file Uri, as a gallery pick would.
        Intent asked = shadowOf(colab).getNextStartedActivityForResult().intent;
        shadowOf(colab).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        AppDriver.idle();
        // The row is looked up again after the result. When it shows no Done button, as after a
        // refused clip, nothing is confirmed.
        if (rows.getChildAt(row).findViewById(R.id.doneBtn) != null) rows.getChildAt(row).findViewById(R.id.doneBtn).performClick();
        AppDriver.idle();
    }

    /** Goes on to the post screen, names the collab and posts it; returns once the upload service is done. */
    static void post(VideoColabActivity colab, String title) {
        colab.findViewById(R.id.btnPost).performClick();
        AppDriver.idle();
        // The upload screen is the activity that the first post button started.
        Activity upload = AppDriver.followNext(5000);
        ((EditText) upload.findViewById(R.id.titleEditText)).setText(title);
        upload.findViewById(R.id.btnPost).performClick();
        // Runs the service the second post button started, so the backend holds the post before
        // the asserts read it.
        AppDriver.runStartedService();
    }

    @Test
    public void artistBuildsCollabFromTwoClipsLeavingSlotsForFans() throws Exception {
        VideoColabActivity colab = artistColab();
        addClip(colab, 0, AppDriver.video("intro.mp4", 4000, 64, 48));
        ((RecyclerView) colab.findViewById(R.id.recyclerView)).getChildAt(2).findViewById(R.id.layout).performClick(); // add a row
        AppDriver.idle();
        addClip(colab, 2, AppDriver.video("chorus.mp4", 3000, 64, 48));
        post(colab, "Band jam");

        JSONObject media = Posts.api(null, "stream/official").getJSONArray("contents").getJSONObject(0).getJSONObject("media");
        assertEquals("video_collab", media.getString("type"));
        assertEquals("Band jam", media.getJSONObject("data").getString("title"));
        JSONArray clips = media.getJSONObject("data").getJSONArray("childs");
        assertEquals(2, clips.length());
        // Positions follow rows: the second clip came from row 2, so row 1 stays an open slot
        // between the two clips.
        assertEquals(2, clips.getJSONObject(1).getInt("position"));
        // The four slots count the open rows too, not just the two clips.
        assertEquals(4, media.getJSONObject("data").getInt("slots_count"));
    }

    @Test
    public void newCollabWithoutAClipIsNotPosted() throws Exception {
        VideoColabActivity colab = artistColab();
        colab.findViewById(R.id.btnPost).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.dialogTexts().contains("Record your part before going on."));
        // The short limit of 500 is enough here, since no next screen is expected at all.
        assertEquals(null, AppDriver.followNext(500));
    }

    @Test
    public void clipShorterThanASecondIsRefused() throws Exception {
        VideoColabActivity colab = artistColab();
        addClip(colab, 0, AppDriver.video("blink.mp4", 500, 64, 48));
        assertTrue(AppDriver.dialogTexts().contains("The video must be at least 1 second long."));
        // The refused clip leaves row 0 as a placeholder.
        assertTrue(colab.adapter.hasPlaceholder());
    }

    @Test
    public void fanFillsTheOpenSlotAndFindsItAmongThePostsCollaborations() throws Exception {
        String artist = Posts.artist();
        String url = Posts.api(artist, "media/get_upload_url").getString("upload_url");
        // Turns the absolute upload URL into a path for Posts.api. For example, ".../upload/abc"
        // gives "upload/abc", because the cut starts one character past the slash.
        String file = Posts.api(artist, url.substring(url.indexOf("/upload/") + 1), "file_type", "video",
                "file", Files.readAllBytes(AppDriver.video("artist.mp4", 3000, 64, 48).toPath())).getString("file_id");
        String clip = Posts.api(artist, "media/upload_video", "file_id", file, "thumbnail_file_id", Posts.file(artist), "duration", 3).getString("id");
        // One clip at position 0 out of 2 slots leaves slot 1 open, which the fan fills through
        // row 1.
        String media = Posts.api(artist, "collabs/create_video", "media_ids", clip, "media_positions", "0", "slots_count", 2,
                "media_durations", "3,3", "media_title", "Open jam", "thumbnail_file_id", Posts.file(artist)).getString("id");
        String cid = Posts.api(artist, "content/create", "media_id", media).getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");

        Posts.home("fan");
        VideoColabActivity colab = AppDriver.launch(VideoColabActivity.class, VideoColabActivity.createIntent(RuntimeEnvironment.getApplication(), cid));
        addClip(colab, 1, AppDriver.video("fan.mp4", 2000, 64, 48));
        post(colab, "My part");

        Activity list = AppDriver.launch(VideoCollaborationsActivity.class, VideoCollaborationsActivity.createIntent(RuntimeEnvironment.getApplication(), cid));
        assertTrue(AppDriver.texts(list).contains("My part"));

        RecyclerView carousel = Posts.feed(Posts.home("viewer"), "Open jam"); // the collab's card in the feed pages on to the fan's part
        // In the RecyclerView stub, scrollToPosition only records the position and asks for a
        // layout. The idle call lets that layout run before the carousel is searched.
        carousel.scrollToPosition(1);
        AppDriver.idle();
        assertTrue(Posts.find(carousel, "My part") != null);
    }
}
