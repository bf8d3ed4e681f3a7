/*
 * Relays the result of the distributor-results request to PostReportPresenter. A body without an
 * error goes to handleReportResponse, while a network failure and an API error both show error
 * code 0 on the view.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

class PostReportCallback implements ResponseListener {

    final PostReportPresenter presenter;

    PostReportCallback(PostReportPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Exception e) {
        presenter.view.showErrorCode(0);
    }

    @Override
    public void onSuccess(JSONObject json) {
        ApiResponse response = new ApiResponse(json);
        if(!response.hasError()) {
            // Passes the inner response object, not the whole JSON envelope.
            presenter.handleReportResponse(response.getResponse());
        } else {
            presenter.view.showErrorCode(0);
        }
    }

}
