/*
 * Maps a response callback onto a RequestTask: an error fails it, a success completes it only if
 * parse accepts the data, and either is ignored once the task has finished.
 */
package syvivel.labs.crave.network.task;

import org.json.JSONObject;

import syvivel.labs.crave.network.response.ResponseListener;

class ResponseHandler implements ResponseListener {
    final RequestTask task;

    ResponseHandler(RequestTask task) {
        this.task = task;
    }

    @Override
    public void onError(Exception e) {
        if (!task.isFinished()) {
            task.onFailure();
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        if (!task.isFinished()) {
            if (task.parse(data)) {
                task.onComplete();
            } else {
                task.onFailure();
            }
        }
    }
}
