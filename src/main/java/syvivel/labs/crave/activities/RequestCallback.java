/*
 * Wraps a caller's listener so each reply passes through the owner activity's shared handlers.
 * Success goes to handleApiResponse and errors go to handleApiError, each with the request tag and
 * the wrapped listener.
 */
package syvivel.labs.crave.activities;

import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class RequestCallback implements ResponseListener {
    final CraveActivity owner;
    final String tag;
    final ResponseListener callback;

    RequestCallback(CraveActivity owner, String tag, ResponseListener callback) {
        this.owner = owner;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public void onError(Exception error) {
        // While the static isInitialized flag is set, a dialog with the exception text is shown
        // before the error reaches handleApiError.
        if (CraveActivity.isInitialized) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(owner);
            builder.title("Request error");
            builder.content(error.toString());
            builder.show();

        }

        owner.handleApiError(tag, error, callback);
    }

    @Override
    public void onSuccess(JSONObject result) {
        owner.handleApiResponse(result, tag, callback);
    }
}
