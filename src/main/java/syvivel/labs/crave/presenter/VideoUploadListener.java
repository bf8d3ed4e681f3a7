/*
 * Reacts to a clip upload task. On success it copies the media id into attachmentPath, stores the
 * clip's duration as text in pendingText and sets replyTo to "video", all before calling
 * setUploading(true). On error it calls setUploading(false).
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ClipBundle;

class VideoUploadListener implements Task.TaskListener {
    final ClipBundle item;
    final ChatPresenter owner;
    VideoUploadListener(ChatPresenter owner, ClipBundle item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onProgress(double status) {
    }

    @Override
    public void onSuccess() {
        owner.attachmentPath = item.mediaId;
        owner.pendingText = String.valueOf(item.video.duration);
        owner.replyTo = "video";
        owner.setUploading(true);
    }

    @Override
    public void onError() {
        owner.setUploading(false);
    }
}
