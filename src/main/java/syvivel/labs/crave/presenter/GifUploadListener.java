/*
 * Reacts to a GIF upload task. On success it copies the media id into attachmentPath, clears
 * pendingText and sets replyTo to "gif", all before calling setUploading(true). On error it calls
 * setUploading(false), and progress is ignored.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.VideoBundle;

class GifUploadListener implements Task.TaskListener {
    final VideoBundle item;
    final ChatPresenter owner;
    GifUploadListener(ChatPresenter owner, VideoBundle item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onProgress(double status) {
    }

    @Override
    public void onSuccess() {
        owner.attachmentPath = item.mediaId;
        owner.pendingText = null;
        owner.replyTo = "gif";
        owner.setUploading(true);
    }

    @Override
    public void onError() {
        owner.setUploading(false);
    }
}
