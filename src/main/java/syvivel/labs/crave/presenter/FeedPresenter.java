package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.MainStreamRequest;
import syvivel.labs.crave.view.SearchView;

/**
 * Presenter for controlling main timeline behaviour.
 */
public class FeedPresenter extends StreamPresenter {

    /**
     * Marks itself as loading as soon as it is constructed.
     */
    public FeedPresenter(SearchView listener) {
        super(listener);
        setLoading(true);
    }

    @Override
    protected RequestBuilder createRequest() {
        // The request carries the inherited cursor, so the page fetched follows whatever value
        // that field holds.
        return MainStreamRequest.create(cursor);
    }
}
