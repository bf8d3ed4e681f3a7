/*
 * Forwards an image upload task's events to UploadPresenter's view, skipping each one when the
 * view is null. On success it shows the result held in the ImageBundle that was passed to the
 * task.
 */
package syvivel.labs.crave.presenter;

import syvivel.labs.crave.network.task.Task;
import syvivel.labs.crave.network.task.bundle.ImageBundle;

class ImageUploadCallback implements Task.TaskListener {
   final UploadPresenter parent;
   final ImageBundle item;

   ImageUploadCallback(UploadPresenter parent, ImageBundle item) {
      this.parent = parent;
      this.item = item;
   }

   @Override
   public void onSuccess() {
      if (parent.view != null) {
         parent.view.showPost(item.result);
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
         parent.view.showProgress((int) (progress * 100));
      }
   }
}
