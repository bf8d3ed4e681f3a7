package syvivel.labs.crave.presenter;

import java.io.File;

import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.task.bundle.JsonBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.VideoFileBundle;
import syvivel.labs.crave.network.upload.tasks.ImageUploadTask;
import syvivel.labs.crave.network.upload.tasks.VideoUploadTask;
import syvivel.labs.crave.view.PostView;

public class UploadPresenter extends BasePresenter {
   PostView view;

   public UploadPresenter(PostView view) {
      this.view = view;
   }

   public void uploadImage(String clipId, File file, String caption, String text, boolean shared,
                           boolean publish) {
      PhotoBundle photo = new PhotoBundle();

      file = BitmapHandler.resizeToFile(file);
      int[] size = Helpers.getImageSize(file);
      photo.file = file;
      photo.width = size[0];
      photo.height = size[1];

      ImageBundle upload = new ImageBundle();
      upload.shared = shared;
      upload.publish = publish;
      upload.caption = caption;
      upload.photo = photo;
      upload.description = text;

      JsonBundle request = new JsonBundle();
      request.payload = upload;
      request.tag = clipId;

      if (view != null) {
         view.onStart();
      }

      new ImageUploadTask(request).setListener(new ImageUploadCallback(this, upload));
   }

   public void uploadVideo(String clipId, File file, File thumbnail, int quality, String format,
                           String caption, String text, boolean shared, boolean publish, double minValue,
                           double maxValue) {
      VideoFileBundle video = new VideoFileBundle();

      video.minSeconds = minValue;
      video.maxSeconds = maxValue;

      int[] size = Helpers.getVideoSize(file);
      video.file = file;
      video.width = size[0];
      video.height = size[1];
      video.format = format;
      video.quality = quality;

      PhotoBundle photo = new PhotoBundle();

      size = Helpers.getImageSize(thumbnail);
      photo.file = thumbnail;
      photo.width = size[0];
      photo.height = size[1];
      photo.caption = "";

      ClipBundle clip = new ClipBundle();
      clip.shared = shared;
      clip.publish = publish;
      clip.caption = caption;
      clip.video = video;
      clip.thumbnail = photo;
      clip.description = text;

      JsonBundle request = new JsonBundle();
      request.payload = clip;
      request.tag = clipId;

      if (view != null) {
         view.onStart();
      }

      new VideoUploadTask(request).setListener(new VideoUploadCallback(this, clip));
   }
}
