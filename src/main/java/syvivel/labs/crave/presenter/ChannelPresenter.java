/*
 * Stream presenter whose pages come from the collection request for one user id, sending the
 * inherited paging cursor with each request.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.ColabGetCollectionTimedRequest;
import syvivel.labs.crave.view.SearchView;

public class ChannelPresenter extends StreamPresenter {

    private String userId;

    public ChannelPresenter(SearchView likesView, String userId) {
        super(likesView);
        this.userId = userId;
    }

    @Override
    protected RequestBuilder createRequest() {
        // cursor is the inherited paging position included in every page request.
        return ColabGetCollectionTimedRequest.create(userId, cursor);
    }

}
