/*
 * Relays the outcome of a text post to the MediaPoster's view. Success shows the post stored in
 * request.result, failure shows an error with a null exception, and progress updates are ignored.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.TextBundle;

class TextPostCallback implements Task.TaskListener {
    final MediaPoster owner;
    final TextBundle request;

    TextPostCallback(MediaPoster owner,TextBundle request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (owner.listener != null) {
            // result is read from the bundle instance that postText gave to the task.
            owner.listener.showPost(request.result);
        }

    }

    @Override
    public void onError() {
        if (owner.listener != null) {
            owner.listener.showError(null);
        }
    }

    @Override
    public void onProgress(double progress) {

    }
}
