/*
 * Searches once by sending the search action from the keyboard, then opens a second search screen
 * and expects the query among its recent queries. Tapping that entry must put the query back into
 * the search box and run the search again, which for this query shows the no-results text.
 */
package syvivel.labs.crave.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.khittv.khittv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syvivel.labs.crave.AppDriver;

/** Recent queries of the media search: a searched query is offered again and repeats the search. */
@RunWith(RobolectricTestRunner.class)
public class GifSearchActivityTest {

    @After
    public void tearDown() throws Exception {
        AppDriver.reset();
    }

    private static GifSearchActivity open() {
        return AppDriver.launch(GifSearchActivity.class, GifSearchActivity.newIntent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void searchedQueryIsOfferedAgainAndRepeatsTheSearch() throws Exception {
        AppDriver.signIn("gifs" + System.nanoTime());
        EditText box = (EditText) open().findViewById(R.id.activity_media_search_search_edittext);
        box.setText("dancing cats");
        // Sends the keyboard's search action to the box, as pressing search on the keyboard does.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle();

        // A second launch shows whether the query was kept beyond the first screen.
        GifSearchActivity again = open();
        assertTrue(AppDriver.texts(again).contains("dancing cats"));
        AppDriver.tap(again.findViewById(R.id.last_queries), "dancing cats");
        assertEquals("dancing cats", ((EditText) again.findViewById(R.id.activity_media_search_search_edittext)).getText().toString());
        // Passing the screen's texts as the message shows what was displayed if the check fails.
        assertTrue(AppDriver.texts(again).toString(), AppDriver.texts(again).contains("No results for dancing cats"));
    }
}
