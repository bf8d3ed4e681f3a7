package syvivel.labs.crave.network.task;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.HttpClient;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.task.bundle.Bundle2;
import syvivel.labs.crave.network.response.ResponseListener;

/**
 * A task that makes a single request to the server.
 */
public abstract class RequestTask extends Task {

    public RequestTask(Bundle2 bundle) {
        super(bundle);
    }

    @Override
    protected boolean onStart() {
        send(build(), new ResponseHandler(this));
        return false;
    }

    /**
     * Returns the request object for the bundle.
     */
    protected abstract RequestBuilder build();

    /**
     * Parses the response from the server.
     *
     * @return true if the parse was successful.
     */
    protected abstract boolean parse(JSONObject json);

    /**
     * Sends a single request off to the server, adding the client headers first.
     */
    private void send(RequestBuilder builder, ResponseListener listener) {
        if (builder != null) {
            Logger2.log("Sending: " + builder.toString());
            builder.addHeader("X-APP-ID", CraveApplication.getConfigId());
            if (CraveApplication.getCurrentUser() != null) {
                String token = CraveApplication.getCurrentUser().getSessionToken();
                if (token != null)
                    builder.addHeader("X-USERTOKEN", token);
            }
            builder.addHeader("X-CLIENT-VERSION", CraveApplication.getServerVersion());
            builder.addHeader("X-CLIENT-PLATFORM", "android");
            HttpClient.execute(builder, listener);
        } else {
            if (listener != null) {
                listener.onError(new Exception("request object is null"));
            }
        }
    }
}
