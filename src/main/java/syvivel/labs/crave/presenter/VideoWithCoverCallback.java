/*
 * Relays the outcome of a video-with-cover post to the MediaPoster's view: it shows the post from
 * request.result on success, an error with a null exception on failure, and progress as a
 * percentage.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;

class VideoWithCoverCallback implements Task.TaskListener {
    final MediaPoster owner;
    final AlbumBundle request;

    VideoWithCoverCallback(MediaPoster owner, AlbumBundle request) {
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
            // The cast truncates: a progress of 0.999 gives 99, and only 1.0 gives 100.
            owner.listener.showProgress((int) (progress * 100));
        }
    }
}
