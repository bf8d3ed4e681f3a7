/*
 * Sends API requests and routes each outcome back to the caller. sendRequest stamps app id,
 * optional user token, client version and platform headers onto a RequestBuilder, then hands it to
 * HttpClient with a RequestCallback that calls handleResponse or handleError here. Those pass the
 * result to the caller's listener and then call onRequestEnd. Subclasses override onRequestStart,
 * onRequestEnd and onSessionExpired to react at those points.
 */
package syvivel.labs.crave.presenter;

import java.io.Serializable;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.HttpClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.response.ApiResponse;
import syvivel.labs.crave.network.response.ResponseListener;

public class BasePresenter implements Serializable {

    /**
     * A null request is reported to the listener as an error and nothing is sent. onRequestStart
     * runs only for POST requests, while onRequestEnd runs after every completed request, so a
     * subclass sees ends without matching starts for other methods.
     */
    public void sendRequest(RequestBuilder request, ResponseListener responseListener) {
        if (request != null) {
            Logger2.log("Sending: " + request.toString());

            request.addHeader("X-APP-ID", CraveApplication.getConfigId());
            // The user token header is added only when a user is signed in and has a session
            // token.
            if (CraveApplication.getCurrentUser() != null && CraveApplication.getCurrentUser().getSessionToken() != null) {
                request.addHeader("X-USERTOKEN", CraveApplication.getCurrentUser().getSessionToken());
            }
            request.addHeader("X-CLIENT-VERSION", CraveApplication.getServerVersion());
            request.addHeader("X-CLIENT-PLATFORM", "android");

            if (request.isPost()) {
                onRequestStart();
            }

            HttpClient.execute(request, new RequestCallback(this, responseListener));
        } else {
            if (responseListener != null) {
                responseListener.onError(new Exception("request object is null"));
            }
        }
    }

    /**
     * Error code 1005 with a signed-in user goes to onSessionExpired and the listener hears
     * nothing. Any other error still reaches onSuccess with the raw JSON, so listeners must check
     * it themselves. Example: code 1005 with no current user is passed to onSuccess.
     */
    void handleResponse(JSONObject jsonObject, ResponseListener responseListener) {
        ApiResponse response = new ApiResponse(jsonObject);

        if (response.hasError()) {
            if (1005 == response.getError().getCode() && CraveApplication.getCurrentUser() != null) {
                onSessionExpired();
            } else {
                responseListener.onSuccess(jsonObject);
            }
        } else {
            responseListener.onSuccess(jsonObject);
        }

        onRequestEnd();
    }

    /**
     * Expects a non-null listener. The error reaches it before onRequestEnd runs.
     */
    void handleError(Exception exception, ResponseListener responseListener) {
        responseListener.onError(exception);
        onRequestEnd();
    }

    /**
     * Called before sending a request whose {@link RequestBuilder#isPost()} is true
     */
    protected void onRequestStart() {

    }

    /**
     * Called after a response or an error has been passed on
     */
    protected void onRequestEnd() {

    }

    /**
     * Called when a response carries error 1005 while a user is signed in
     */
    protected void onSessionExpired() {
        // Signs out through the application context, so the presenter does not need its own
        // Context.
        CraveApplication.logout(CraveApplication.getAppContext());
    }

}
