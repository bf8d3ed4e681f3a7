/*
 * Handles each trending image reply for an ImageSearchPresenter, dropping replies that are no
 * longer pending. Unlike the GIF version it pages, keeping the server's token and adding a title
 * entry only on the first page.
 */
package syvivel.labs.crave.presenter;

import com.khittv.khittv.R;

import org.json.JSONObject;

import syvivel.labs.crave.entities.MediaFile;
import syvivel.labs.crave.network.response.EntityListResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class TrendingImagesResponseHandler implements ResponseListener {

    final ImageSearchPresenter presenter;

    TrendingImagesResponseHandler(ImageSearchPresenter p) {
        presenter = p;
    }

    @Override
    public void onError(Exception e) {
        if (presenter.pending != this) return;
        presenter.loading = false;
        if (presenter.listener != null) {
            presenter.listener.showFollowing(null);
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        if (presenter.pending != this) return;
        presenter.loading = false;
        EntityListResponse response = new EntityListResponse(json);
        if (!response.hasError()) {
            // matches("") is true only for an empty string, so the title goes in only while no
            // page token is set, which is the first trending page; later pages come without one.
            if (presenter.page.matches("")) {
                response.getEntities().add(0, new MediaFile(presenter.context.getString(R.string.trending_gifs_title)));
            }
            // The message becomes the token sent by the next loadTrending call.
            presenter.page = response.getMessage();
            if (presenter.listener != null) {
                presenter.listener.showFollowing(response.getEntities());
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.showFollowing(null);
            }
        }
    }
}
