/*
 * Handles the trending GIF reply for a GifSearchPresenter, ignoring it unless it is still the
 * pending handler. On success it puts a title entry at the head of the list before passing the
 * list to the view.
 */
package syvivel.labs.crave.presenter;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.entities.SearchResultGif;
import syvivel.labs.crave.network.response.ItemListResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class TrendingGifsResponseHandler implements ResponseListener {

    final GifSearchPresenter presenter;

    TrendingGifsResponseHandler(GifSearchPresenter p) {
        presenter = p;
    }

    @Override
    public void onError(Exception e) {
        if (presenter.pending != this) return;
        presenter.loading = false;
        if (presenter.listener != null) {
            presenter.listener.showFollowers(null);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (presenter.pending != this) return;
        presenter.loading = false;
        ItemListResponse response = new ItemListResponse(json);
        if (!response.hasError()) {
            // Trending is a single page: an empty token keeps loadMore from sending anything until
            // search resets it to "1".
            presenter.page = "";
            // The title item goes in at index 0 so it comes before the results in the list given
            // to the view.
            response.getItems().add(0, new SearchResultGif(presenter.context.getString(R.string.trending_gifs_title)));
            if (presenter.listener != null) {
                presenter.listener.showFollowers(response.getItems());
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.showFollowers(null);
            }
        }
    }
}
