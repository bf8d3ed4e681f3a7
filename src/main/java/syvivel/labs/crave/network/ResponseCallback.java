/*
 * OkHttp callback that turns the outcome of a call into a runnable posted to the handler, so the
 * listener runs on the handler's thread. If the listener is null, nothing is posted. The body is
 * read as a string and parsed as one JSON object; success goes to SuccessRunnable. A null
 * response, a missing body, a transport failure and a parse failure each post their own error
 * runnable.
 */
package syvivel.labs.crave.network;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.network.response.ResponseListener;

final class ResponseCallback implements Callback {

    final ResponseListener callback;
    final Handler handler;

    ResponseCallback(ResponseListener callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        if (callback != null)
            handler.post(new FailureRunnable(this, e));
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if (response == null) {
            if (callback != null) {
                handler.post(new InvalidResponseRunnable(this));
            }
        } else {
            if (callback != null) {
                try {
                    if (response.body() != null) {
                        // The status code is not checked here. Any body that parses as a JSON
                        // object reaches onSuccess, while a JSON array or a non-JSON body throws
                        // JSONException.
                        JSONObject responseJson = new JSONObject(response.body().string());
                        handler.post(new SuccessRunnable(this, responseJson));
                    } else {
                        handler.post(new EmptyBodyRunnable(this));
                    }
                } catch (JSONException e) {
                    Logger2.log("response: " + response);
                    e.printStackTrace();
                    handler.post(new JsonErrorRunnable(this, e));
                }
            }
        }
    }
}
