/*
 * Handles the server's answer to a loadMore page request. It clears the presenter's loadingMore
 * flag on both success and error, so that another page can be requested later.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ContentListResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class ChatSendCallback implements ResponseListener {
    @Override
    public void onError(Exception e) {
        presenter.loadingMore = false;

        if (presenter.view != null) {
            presenter.view.setEnabled(false);
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        ContentListResponse response = new ContentListResponse(jsonObject);
        presenter.loadingMore = false;

        // The cursor and items are used only when the response has no error and the view is still
        // attached. A null cursor is stored as "", which stops further paging.
        if (!response.hasError() && presenter.view != null) {
            if (response.getMessage() == null) {
                presenter.nextCursor = "";
            } else {
                presenter.nextCursor = response.getMessage();
            }

            presenter.loadingMore = false;
            presenter.view.showItems(response.getItems());
        }
    }

    /**
     * Keeps the presenter so the callback can write its package-private fields.
     */
    ChatSendCallback(ChatPresenter this$0) {
        super();
        presenter = this$0;
    }
    final ChatPresenter presenter;
}
