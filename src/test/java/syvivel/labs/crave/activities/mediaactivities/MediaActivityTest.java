/*
 * Exercises the post detail screen, MediaActivity, against the backend that Posts calls. Tests
 * create content as other users through Posts and open the home feed as a reader. They then either
 * press a post or launch MediaActivity directly with a content id, and compare the texts the
 * screen shows with what was posted. The tests cover commenting, each media kind, link posts
 * loading in a WebView, and premium content sending a non-subscriber to IAPActivity.
 */
package syvivel.labs.crave.activities.mediaactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.khittv.khittv.R;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.Posts;
import syvivel.labs.crave.activities.IAPActivity;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void openingAPostFromTheFeedShowsItsCommentsAndTakesOne() throws Exception {
        String id = Posts.text(Posts.artist(), "Talk about this");
        // Another user comments before the reader opens the post, so "First!" should already be
        // listed when the page appears.
        Posts.api(Posts.user("early"), "live-content/create", "pcid", id, "text", "First!");
        Activity main = Posts.home("reader");
        Posts.press(main, "Talk about this");
        // followNext yields the activity that pressing the post started, with 5000 as its limit.
        Activity media = AppDriver.followNext(5000);
        assertTrue(AppDriver.texts(media).containsAll(Arrays.asList("Talk about this", "First!")));

        ((EditText) media.findViewById(R.id.editNewPost)).setText("Nice one");
        media.findViewById(R.id.app_chat_fragment_button_post).performClick();
        AppDriver.idle();
        assertTrue(AppDriver.texts(media).contains("Nice one"));
        JSONArray commenters = Posts.api(null, "content/" + id + "/commenters").getJSONArray("users");
        // The test expects the early commenter at index 0, so the reader who just commented must
        // be at index 1.
        assertEquals(CraveApplication.getCurrentUser().getUsername(), commenters.getJSONObject(1).getString("username"));
    }

    @Test
    public void everyKindOfPostOpensItsOwnPage() throws Exception {
        String a = Posts.artist();
        // This clip is not one of the checked kinds; its id is passed as media_ids to the collab
        // row below.
        String clip = Posts.api(a, "media/upload_video", "file_id", Posts.file(a), "thumbnail_file_id", Posts.file(a), "duration", 5).getString("id");
        // Each row pairs a content id with a text its page must show. The poll and quiz rows
        // differ only in the last argument to Posts.poll, 0 or 1.
        String[][] kinds = {
            {Posts.post(a, "media/upload_photo", "file_id", Posts.file(a), "width", 160, "height", 160), "Your photo"},
            {Posts.post(a, "media/upload_gif", "file_id", Posts.file(a), "width", 160, "height", 160), "Your GIF"},
            {Posts.post(a, "media/upload_video", "file_id", Posts.file(a), "thumbnail_file_id", Posts.file(a), "duration", 5), "Your video"},
            {Posts.text(a, "Just words"), "Just words"},
            {Posts.poll(a, "Poll question?", 0), "Poll question?"},
            {Posts.poll(a, "Quiz question?", 1), "Quiz question?"},
            {Posts.post(a, "collabs/create_video", "slots_count", 2, "media_ids", clip, "thumbnail_file_id", Posts.file(a), "media_title", "Jam"), "Jam"},
        };
        Activity main = Posts.home("viewer");
        for (String[] kind : kinds) {
            List<String> shown = AppDriver.texts(AppDriver.launch(MediaActivity.class, MediaActivity.createIntent(main, kind[0])));
            // Joining with "|" lets a label match inside a longer text, and the message lists
            // everything shown when the check fails.
            assertTrue(kind[1] + " " + shown, String.join("|", shown).contains(kind[1]));
        }
        // kinds[3][0] is the text post's id, so the link points at a content page on the same
        // backend.
        String link = System.getProperty("crave.backend") + "/c/" + kinds[3][0];
        Activity page = AppDriver.launch(MediaActivity.class, MediaActivity.createIntent(main, Posts.post(a, "media/upload_link", "link", link)));
        // A link post shows no text to compare, so the check reads the URL the WebView last
        // loaded.
        assertEquals(link, shadowOf((WebView) page.findViewById(R.id.fragment_link_media_web_view)).getLastLoadedUrl());
    }

    @Test
    public void aPremiumVideoAsksANonSubscriberToSubscribeFirst() throws Exception {
        String a = Posts.artist();
        String media = Posts.api(a, "media/upload_video", "file_id", Posts.file(a), "thumbnail_file_id", Posts.file(a), "duration", 5).getString("id");
        // premium 1 marks the content for members, and its id is read from the first item of
        // new_content_data.
        String id = Posts.api(a, "content/create", "media_id", media, "text", "Members only", "premium", 1)
                .getJSONObject("new_content_data").getJSONArray("item").getJSONObject(0).getString("id");
        Activity main = Posts.home("free");
        Posts.press(main, "Members only");
        // Pressing the premium post starts IAPActivity instead of the media page. The content id
        // travels in a nested Intent held under the "next" extra.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(IAPActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, ((Intent) next.getParcelableExtra("next")).getStringExtra("extra:content_id"));
    }
}
