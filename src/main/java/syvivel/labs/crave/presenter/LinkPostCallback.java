/*
 * Relays the outcome of a link post to the MediaPoster's view. Success shows the post stored in
 * request.result, failure shows an error with a null exception, and progress is ignored.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ProfileBundle;

class LinkPostCallback implements Task.TaskListener {
    final MediaPoster owner;
    final ProfileBundle request;

    LinkPostCallback(MediaPoster owner, ProfileBundle request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (owner.listener != null) {
            // Reads result from the same bundle instance that MediaPoster passed to the task.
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
