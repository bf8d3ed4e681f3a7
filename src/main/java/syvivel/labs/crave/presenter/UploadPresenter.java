/*
 * Builds image and video upload requests and hands each one to a JSON upload task whose callback
 * reports to the post view. Each method measures its files, packs the form values into a bundle,
 * and wraps it with the clip id as tag. It then calls onStart on the view and attaches the
 * callback. The callback keeps the inner bundle and reads its result on success.
 */
package syvivel.labs.crave.presenter;

import java.io.File;

import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.task.bundle.JsonBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.VideoFileBundle;
import syvivel.labs.crave.network.task.composite.JsonClipTask;
import syvivel.labs.crave.network.task.composite.JsonImageTask;
import syvivel.labs.crave.view.PostView;

public class UploadPresenter extends BasePresenter {
   PostView view;

   public UploadPresenter(PostView view) {
      this.view = view;
   }

   public void uploadImage(String clipId, File file, String caption, String text, boolean shared,
                           boolean publish) {
      PhotoBundle photo = new PhotoBundle();

      // The file is replaced by what resizeToFile returns, so both the size and the upload use
      // that file.
      file = BitmapHandler.resizeToFile(file);
      int[] size = Helpers.getImageSize(file);
      photo.file = file;
      // Size arrays hold the width at index 0 and the height at index 1.
      photo.width = size[0];
      photo.height = size[1];

      ImageBundle upload = new ImageBundle();
      // Values are stored under other names: shared goes to nsfw, publish to promoted, caption to
      // topic and text to categoryId.
      upload.nsfw = shared;
      upload.promoted = publish;
      upload.topic = caption;
      upload.image = photo;
      upload.categoryId = text;

      JsonBundle request = new JsonBundle();
      request.data = upload;
      request.tag = clipId;

      if (view != null) {
         view.onStart();
      }

      new JsonImageTask(request).setListener(new ImageUploadCallback(this, upload));
   }

   public void uploadVideo(String clipId, File file, File thumbnail, int quality, String format,
                           String caption, String text, boolean shared, boolean publish, double minValue,
                           double maxValue) {
      VideoFileBundle video = new VideoFileBundle();

      // The trim range, from minValue to maxValue, is stored as the start and end time.
      video.startTime = minValue;
      video.endTime = maxValue;

      int[] size = Helpers.getVideoSize(file);
      video.file = file;
      video.width = size[0];
      video.height = size[1];
      // format is stored as the caption and quality as the duration.
      video.caption = format;
      video.duration = quality;

      PhotoBundle photo = new PhotoBundle();

      size = Helpers.getImageSize(thumbnail);
      photo.file = thumbnail;
      photo.width = size[0];
      photo.height = size[1];
      photo.caption = "";

      ClipBundle clip = new ClipBundle();
      // Uses the same field mapping as uploadImage.
      clip.nsfw = shared;
      clip.promoted = publish;
      clip.topic = caption;
      clip.video = video;
      clip.thumbnail = photo;
      clip.categoryId = text;

      JsonBundle request = new JsonBundle();
      request.data = clip;
      request.tag = clipId;

      if (view != null) {
         view.onStart();
      }

      new JsonClipTask(request).setListener(new VideoUploadCallback(this, clip));
   }
}
