/*
 * StreamPresenter whose request is a DiscoveryStreamRequest, built on each createRequest call from
 * the inherited cursor field.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.DiscoveryStreamRequest;
import syvivel.labs.crave.view.SearchView;

public class ServerConfigurationLoader extends StreamPresenter {

    public ServerConfigurationLoader(SearchView view) {
        super(view);
    }

    @Override
    protected RequestBuilder createRequest() {
        return DiscoveryStreamRequest.create(cursor);
    }
}
