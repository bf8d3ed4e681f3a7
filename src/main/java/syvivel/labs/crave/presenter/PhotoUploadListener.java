/*
 * Reacts to a photo upload task. On success it copies the media id into attachmentPath, clears
 * pendingText and sets replyTo to "photo", all before calling setUploading(true). On error it
 * calls setUploading(false), and progress is ignored.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ImageBundle;

class PhotoUploadListener implements Task.TaskListener {
    final ImageBundle item;
    final ChatPresenter owner;
    PhotoUploadListener(ChatPresenter owner, ImageBundle item) {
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
        owner.replyTo = "photo";
        owner.setUploading(true);
    }

    @Override
    public void onError() {
        owner.setUploading(false);
    }
}
