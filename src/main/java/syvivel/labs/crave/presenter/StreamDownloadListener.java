/*
 * Bridges a ClipBundle task's callbacks to the MediaPoster's listener; the listener may be absent,
 * so each callback checks it first.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ClipBundle;

/**
 * Forwards the task's progress and outcome to the poster's listener.
 */
 class StreamDownloadListener implements Task.TaskListener {
    final MediaPoster owner;
    final ClipBundle task;

    StreamDownloadListener(MediaPoster owner, ClipBundle task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void onSuccess() {
        // Shows task.result, read at the moment of success.
        if (owner.listener != null)
            owner.listener.showPost(task.result);

    }

    @Override
    public void onError() {
        if (owner.listener != null)
            owner.listener.showError((Exception) null);
    }

    @Override
    public void onProgress(double progress) {
        // Converts the fraction to a whole percent by truncation: 0.427 becomes 42, 0.999 becomes
        // 99.
        if(owner.listener != null)
            owner.listener.showProgress((int)(progress * 100));
    }
}
