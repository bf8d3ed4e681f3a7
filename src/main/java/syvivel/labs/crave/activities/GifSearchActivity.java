/*
 * Runs a GIF search screen on top of MediaSearchActivity and returns the chosen GIF to the caller.
 * At start the presenter loads saved or trending results. Each search saves the query and asks the
 * presenter for results. Results and later pages arrive through showFollowers, which builds or
 * extends the adapter. Tapping a GIF asks the presenter to download it; showMessage then returns
 * the file name with RESULT_OK and finishes, while showError shows a dialog instead.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.adapters.GifSearchAdapter;
import syvivel.labs.crave.entities.SearchResultGif;
import syvivel.labs.crave.presenter.GifSearchPresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.GifLoader;
import syvivel.labs.crave.view.FollowersView;

public class GifSearchActivity extends MediaSearchActivity implements
        GifSearchAdapter.OnGifClickListener, FollowersView {

    private GifLoader gifLoader;

    GifSearchPresenter presenter;

    private GifSearchAdapter gifAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, GifSearchActivity.class);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.gif_search_hint);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.search_gif_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new GifSearchPresenter(this, this);
        setResultsVisible(true);
        gifLoader = new GifLoader();
        // Results are shown before any query so the saved or trending list has a place to appear.
        presenter.loadSavedOrTrending();

        poweredByView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSearch(String query) {
        // Set before super.onSearch so that anything the superclass reads, such as getEmptyText,
        // already sees the new query.
        currentQuery = query;
        super.onSearch(query);

        presenter.saveQuery(query);
        presenter.search(query);
        if (gifAdapter != null) {
            // Emptying the adapter makes the next showFollowers call find zero items and install a
            // new adapter instead of appending to the old results.
            gifAdapter.clearItems();
        }
    }

    @Override
    public void showFollowers(List<SearchResultGif> followersList) {
        super.enableSearchUi();

        // The results view is visible only for a non-empty list. A null list hides the results but
        // leaves the adapter untouched.
        if (followersList != null && !followersList.isEmpty()) {
          setResultsVisible(true);
        } else {
          setResultsVisible(false);
        }

        if (followersList != null) {
            // A missing or empty adapter is replaced, as happens for a new search. Otherwise the
            // list is appended, as for a page from loadMore.
            if (gifAdapter == null || gifAdapter.getItemCount() == 0) {
                gifAdapter = new GifSearchAdapter(this, gifLoader, followersList, this);
                resultsRecyclerView.setAdapter(gifAdapter);
            } else {
                gifAdapter.addItems(followersList);
            }
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();

        if (presenter != null) {
            presenter.loadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGifClick(final SearchResultGif.ImageInfo gifInfo) {
        // Passes a GifSearchCallback to the one-argument onGifClick overload before the presenter
        // starts the download.
        onGifClick(new GifSearchCallback(this));
        presenter.downloadGif(gifInfo);
    }

    @Override
    public void showMessage(final String fileName) {
        // Reuses the launching intent as the result data and adds the downloaded file's name under
        // "FileName".
        Intent returnIntent = getIntent();
        returnIntent.putExtra("FileName", fileName);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showError(String message) {
        hideCancelableLoading();

        DialogUtils.showDialog(this, R.string.error_title_oops, R.string.stream_error_load_gif, R.string.error_ok,
                null);
    }

    @Override protected String getEmptyText() {
        // Shows the last query, for example "No results for cats" after searching "cats".
        return "No results for " + currentQuery;
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }
}
