package syvivel.labs.crave.activities;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

/**
 * Response listener for MainActivity whose success and error handlers are both empty, so the reply
 * is dropped and errors show nothing.
 */
class MainResponseCallback implements ResponseListener {
    final MainActivity activity;

    MainResponseCallback(
            final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(
            final Exception e) {
    }

    @Override
    public void onSuccess(
            final JSONObject response) {
    }
}
