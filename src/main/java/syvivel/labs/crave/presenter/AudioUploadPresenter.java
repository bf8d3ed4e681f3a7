/*
 * Builds an audio upload request from form values and attaches AudioUploadCallback to a composed
 * task made from it. The file goes into a photo slot of the upload part, and the post fields go
 * into a post part. Both parts travel in one composed bundle. The view gets onStart before the
 * task's listener is set.
 */
package syvivel.labs.crave.presenter;

import java.io.File;

import syvivel.labs.crave.network.task.bundle.ComposedBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.PostBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;
import syvivel.labs.crave.network.task.composite.ComposedTask;
import syvivel.labs.crave.view.PostView;

public class AudioUploadPresenter extends BaseUploadPresenter {
   PostView view;

   public AudioUploadPresenter(PostView view) {
      this.view = view;
   }

   public void uploadAudio(String title, String subtitle, File file, String summary,
                           String text, boolean shared, boolean publish) {
      UploadBundle slot = new UploadBundle();
      slot.photo = new PhotoBundle();
      slot.photo.file = file;
      slot.subtitle = subtitle;
      // The upload part's title takes the summary argument; the title argument goes to the post
      // part.
      slot.title = summary;

      PostBundle post = new PostBundle();
      post.text = text;
      post.title = title;
      post.shared = shared;
      post.publish = publish;

      ComposedBundle request = new ComposedBundle();
      request.post = post;
      request.upload = slot;

      if (view != null) {
         view.onStart();
      }

      // The callback keeps the same bundle so that on success it can read the post from it.
      new ComposedTask(request).setListener(new AudioUploadCallback(this, request));
   }
}
