/*
 * Stream presenter that pages through the content for one content id, sending that id with the
 * inherited cursor on each request.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.ProfileContentRequest;
import syvivel.labs.crave.view.SearchView;

public class ItemDetailPresenter extends StreamPresenter {

    /**
     * Fixed at construction; every page request uses it.
     */
    private String contentId;

    public ItemDetailPresenter(String contentId, SearchView likesView) {
        super(likesView);
        this.contentId = contentId;
    }

    @Override
    protected RequestBuilder createRequest() {
        return ProfileContentRequest.create(contentId, cursor);
    }

}
