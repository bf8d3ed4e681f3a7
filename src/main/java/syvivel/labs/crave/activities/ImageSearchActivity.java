/*
 * Searches images through ImageSearchPresenter, which pushes results back through showFollowing.
 * The results appear in an adapter that is replaced for a new query and extended with later pages.
 * Clicking an image starts a task on the presenter, and the file name comes back through
 * showMessage as the activity result. Errors end the loading state and show a dialog.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.khittv.khittv.R;

import java.util.List;

import syvivel.labs.crave.adapters.ImageSearchAdapter;
import syvivel.labs.crave.entities.MediaFile;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.presenter.ImageSearchPresenter;
import syvivel.labs.crave.view.FollowingView;

/**
 * Picks an image from a web image search; returns its local copy as extra "FileName".
 */
public class ImageSearchActivity extends MediaSearchActivity implements ImageSearchAdapter.ImageClickListener, FollowingView {

    ImageSearchPresenter searchPresenter;

    ImageSearchAdapter imageAdapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ImageSearchActivity.class);
    }

    @Override
    protected String getSearchHint() {
        return getString(R.string.image_search_hint);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.search_image_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPresenter = new ImageSearchPresenter(this, this);
        setResultsVisible(true);
        // Before any query, the list is filled with saved or trending results.
        searchPresenter.loadSavedOrTrending();
    }

    @Override
    protected void onSearch(String query) {
        // The query is stored before super.onSearch, so every later step sees it, including the
        // adapter built for the results and the empty text.
        currentQuery = query;
        super.onSearch(query);
        searchPresenter.saveQuery(query);
        searchPresenter.search(query);
        if (imageAdapter != null) {
            // Emptying the adapter makes the next results build a fresh adapter instead of
            // appending to the previous query's items.
            imageAdapter.clearItems();
        }
    }

    @Override
    public void showFollowing(List<MediaFile> items) {
        super.enableSearchUi();
        // A null or empty list hides the results and leaves the adapter as it is.
        setResultsVisible(items != null && !items.isEmpty());
        if (items != null) {
            if (imageAdapter == null || imageAdapter.getItemCount() == 0) {
                imageAdapter = new ImageSearchAdapter(this, items, currentQuery, this);
                resultsRecyclerView.setAdapter(imageAdapter);
            } else {
                imageAdapter.addItems(items);
            }
        }
    }

    @Override
    protected void loadMore() {
        super.loadMore();
        if (searchPresenter != null) {
            searchPresenter.loadMore();
        }
    }

    @Override
    public void onImageClick(MediaFile clickedImage) {
        onGifClick(new ImageSearchRefreshCallback(this));
        searchPresenter.startSearchTask(clickedImage);
    }

    @Override
    public void showMessage(String fileName) {
        // The launching intent is reused, so its extras go back along with FileName.
        Intent returnIntent = getIntent();
        returnIntent.putExtra("FileName", fileName);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void showError(String message) {
        hideCancelableLoading();
        DialogUtils.showDialog(this, R.string.error_title_oops, R.string.stream_error_load_image, R.string.error_ok, null);
    }

    @Override
    protected String getEmptyText() {
        return "No results for " + currentQuery;
    }
}
