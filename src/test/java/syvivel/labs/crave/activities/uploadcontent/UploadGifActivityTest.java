/*
 * Covers posting a GIF found through GifSearchActivity, which UploadGifActivity opens when
 * launched with 3. Each test seeds a GIF from another user under a unique search word, signs in,
 * launches the screen and follows it into the search. The search is driven by typing a query,
 * submitting it with the IME search action, clicking the first grid result, waiting for the search
 * to finish and returning its result. The tests then post and read the stored post back, check
 * that overlapping searches show only the last, or back out without posting.
 */
package syvivel.labs.crave.activities.uploadcontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.khittv.khittv.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;
import syvivel.labs.crave.activities.GifSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class UploadGifActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void postsGifFoundBySearch() throws Exception {
        String word = "dancingcat" + System.nanoTime();
        Uploads.otherUsersGif(word, 24, 16);
        AppDriver.signIn("gifposter" + System.nanoTime());
        UploadGifActivity screen = AppDriver.launch(UploadGifActivity.class, UploadGifActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        GifSearchActivity search = (GifSearchActivity) AppDriver.followNext(5000);
        EditText query = search.findViewById(R.id.activity_media_search_search_edittext);
        query.setText(word);
        // Submits the query the way the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();
        ((ViewGroup) search.findViewById(R.id.activity_media_search_grid)).getChildAt(0).performClick();
        // Picking a result finishes the search only after work the click started, so the looper is
        // idled until it does, with 100 rounds as the cap.
        for (int i = 0; i < 100 && !search.isFinishing(); i++) AppDriver.idle();
        // The search's result must reach the upload screen before the title is typed and post is
        // pressed.
        AppDriver.returnResult(screen, search);
        ((EditText) screen.findViewById(R.id.activity_upload_gif_edit_title)).setText("Happy dance");
        screen.findViewById(R.id.activity_upload_gif_button_post).performClick();
        AppDriver.runStartedService();
        JSONObject post = Uploads.myPosts().getJSONObject(0), media = post.getJSONObject("media");
        assertEquals("gif", media.getString("type"));
        // 24 is the width given to otherUsersGif, so the post carries the found GIF's own size.
        assertEquals(24, media.getJSONObject("data").getInt("width"));
        assertEquals("Happy dance", media.getJSONObject("data").getString("title"));
    }

    @Test
    public void searchTypedWhileAnotherLoadsShowsOnlyItsOwnResults() throws Exception {
        String word = "dancingdog" + System.nanoTime();
        Uploads.otherUsersGif(word, 24, 16);
        AppDriver.signIn("gifsearcher" + System.nanoTime());
        AppDriver.launch(UploadGifActivity.class, UploadGifActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        Uploads.searchTwiceShowsOnlyTheLast(AppDriver.followNext(5000), word);
    }

    @Test
    public void leavingGifSearchClosesWithoutPosting() throws Exception {
        AppDriver.signIn("undecided" + System.nanoTime());
        UploadGifActivity screen = AppDriver.launch(UploadGifActivity.class, UploadGifActivity.createIntent(RuntimeEnvironment.getApplication(), 3));
        GifSearchActivity search = (GifSearchActivity) AppDriver.followNext(5000);
        // Backing out of the search returns no GIF; the upload screen then finishes, and no upload
        // service is started.
        search.onBackPressed();
        AppDriver.returnResult(screen, search);
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
