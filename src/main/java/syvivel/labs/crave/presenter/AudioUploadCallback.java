/*
 * Relays a composed upload task's events to AudioUploadPresenter's post view, reading the view
 * through the presenter each time and skipping any event when it is null.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ComposedBundle;

class AudioUploadCallback implements Task.TaskListener {
   final AudioUploadPresenter parent;
   final ComposedBundle request;

   AudioUploadCallback(AudioUploadPresenter parent, ComposedBundle request) {
      this.parent = parent;
      this.request = request;
   }

   @Override
   public void onSuccess() {
      if (parent.view != null) {
         parent.view.showPost(request.post.post);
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
      if (parent.view != null) {
         // Scales progress by 100 and truncates, so 0.426 shows as 42.
         parent.view.showProgress((int) (progress * 100));
      }
   }
}
