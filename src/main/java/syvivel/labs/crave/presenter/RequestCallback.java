/*
 * Adapts a network callback so each success or failure goes back to the sending presenter's
 * handleResponse or handleError, together with the caller's listener.
 */
package syvivel.labs.crave.presenter;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class RequestCallback implements ResponseListener {

    @Override
    public void onError(Exception exception) {
        presenter.handleError(exception, callback);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        presenter.handleResponse(jsonObject, callback);
    }

    RequestCallback(BasePresenter this$0, ResponseListener val$responseListener) {
        super();
        presenter = this$0;
        callback = val$responseListener;
    }

    /**
     * Presenter that sent the request and receives the result first.
     */
    final BasePresenter presenter;
    /**
     * Caller's listener, forwarded to the presenter untouched.
     */
    final ResponseListener callback;
}
