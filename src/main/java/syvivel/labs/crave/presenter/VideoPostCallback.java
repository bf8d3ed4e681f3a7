/*
 * Relays the outcome of a video post to the MediaPoster's view: it shows the post from
 * request.result on success, an error with a null exception on failure, and progress as a
 * percentage.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.MediaBundle;

class VideoPostCallback implements Task.TaskListener {
    final MediaPoster owner;
    final MediaBundle request;

    VideoPostCallback(MediaPoster owner, MediaBundle request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void onSuccess() {
        if (owner.listener != null) {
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
        if (owner.listener != null) {
            // Turns a fraction into a whole percent; for example, 0.456 gives 45.6, which the cast
            // truncates to 45.
            owner.listener.showProgress((int) (progress * 100));
        }
    }
}
