/*
 * Forwards a video upload task's events to UploadPresenter's view, reading it each time and
 * skipping the event when it is null; success shows the result stored on the clip bundle.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ClipBundle;

class VideoUploadCallback implements Task.TaskListener {
   final UploadPresenter parent;
   final ClipBundle request;

   VideoUploadCallback(UploadPresenter parent, ClipBundle request) {
      this.parent = parent;
      this.request = request;
   }

   @Override
   public void onSuccess() {
      if (parent.view != null) {
         parent.view.showPost(request.result);
      }
   }

   @Override
   public void onError() {
      if (parent.view != null) {
         parent.view.showError(null);
      }
   }

   @Override
   public void onProgress(double progress) {
      // For example, 0.257 shows as 25.
      if (parent.view != null) {
         parent.view.showProgress((int) (progress * 100));
      }
   }
}
