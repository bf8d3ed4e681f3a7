/*
 * Builds an upload request for each kind of post and hands it to a network task, whose callback
 * reports back to the PostView. Each post method fills a bundle from its arguments, resizing
 * images with BitmapHandler and measuring them with Helpers. On a missing or failed file it calls
 * listener.showError and returns early; otherwise it calls listener.onStart before creating the
 * task. The two collaborative flows run in two stages: a public method starts a SegmentLoader, and
 * the loader's callback calls a package-private send method that builds the request.
 */
package syvivel.labs.crave.presenter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.gif.BitmapHandler;
import syvivel.labs.crave.gif.Helpers;
import syvivel.labs.crave.gif.VideoUtils;
import syvivel.labs.crave.network.task.bundle.AlbumBundle;
import syvivel.labs.crave.network.task.bundle.ClipBundle;
import syvivel.labs.crave.network.task.bundle.GifBundle;
import syvivel.labs.crave.network.task.bundle.GroupBundle;
import syvivel.labs.crave.network.task.bundle.ImageBundle;
import syvivel.labs.crave.network.task.bundle.LinkBundle;
import syvivel.labs.crave.network.task.bundle.ListBundle;
import syvivel.labs.crave.network.task.bundle.MediaBundle;
import syvivel.labs.crave.network.task.bundle.PhotoBundle;
import syvivel.labs.crave.network.task.bundle.ProfileBundle;
import syvivel.labs.crave.network.task.bundle.TextBundle;
import syvivel.labs.crave.network.task.bundle.VideoBundle;
import syvivel.labs.crave.network.task.bundle.VideoFileBundle;
import syvivel.labs.crave.network.task.composite.AlbumTask;
import syvivel.labs.crave.network.task.composite.ClipDetailTask;
import syvivel.labs.crave.network.task.composite.GroupTask;
import syvivel.labs.crave.network.task.composite.ImageDetailTask;
import syvivel.labs.crave.network.task.composite.LinkTask;
import syvivel.labs.crave.network.task.composite.ListTask;
import syvivel.labs.crave.network.task.composite.MediaTask;
import syvivel.labs.crave.network.task.composite.ProfileTask;
import syvivel.labs.crave.network.task.composite.TextTask;
import syvivel.labs.crave.network.task.composite.VideoDetailTask;
import syvivel.labs.crave.services.SegmentLoader;
import syvivel.labs.crave.view.PostView;

public class MediaPoster extends BasePresenter {
    /**
     * Needed only for the video calls, which read durations and create thumbnails.
     */
    private Context context;
    /**
     * Package-private so the callback classes in this package can reach the view. It may be null,
     * and each use here checks for that.
     */
    PostView listener;

    public MediaPoster(Context context, PostView view){
        this.listener = view;
        this.context = context;
    }

    /**
     * Builds a text post in which the title goes to the bundle's topic field. No file is involved,
     * so there is no early return.
     */
    public void postText(String text, String title, String categoryId, boolean nsfw, boolean promoted) {
        final TextBundle request = new TextBundle();
        request.topic = title;
        request.text = text;
        request.nsfw = nsfw;
        request.promoted = promoted;
        request.categoryId = categoryId;

        TextTask task = new TextTask(request);
        // The callback keeps the same bundle so that it can read request.result after the task
        // succeeds.
        task.setListener(new TextPostCallback(this, request));
    }

    /**
     * The link post is carried in a ProfileBundle and sent by ProfileTask; every argument is
     * copied into the bundle unchanged.
     */
    public void postLink(String url, String title, String description, String image, String categoryId, boolean nsfw, boolean promoted) {
        final ProfileBundle request = new ProfileBundle();
        request.url = url;
        request.description = description;
        request.title = title;
        request.image = image;
        request.nsfw = nsfw;
        request.promoted = promoted;
        request.categoryId = categoryId;

        ProfileTask task = new ProfileTask(request);
        task.setListener(new LinkPostCallback(this, request));
    }

    public void postPhoto(File file, String title, String description, boolean nsfw, boolean promoted) {
        final PhotoBundle request = new PhotoBundle();

        // the image is optional; without one an empty bundle is sent
        if (file != null) {
            // resizeToFile returns the file to upload; null means the resize failed, and the post
            // is dropped before onStart.
            file = BitmapHandler.resizeToFile(file);
            if (file == null) {
                if(listener != null){
                    listener.showError(new Exception("file is null."));
                }
                return;
            }
            // Dimensions are read from the resized file as [width, height], so they describe the
            // bytes that are sent.
            int[] imgSize = Helpers.getImageSize(file);
            request.file = file;
            request.width = imgSize[0];
            request.height = imgSize[1];
            request.caption = "";
        }

        // The photo is nested inside a LinkBundle. The description argument becomes the bundle's
        // title, and the title argument becomes its topic.
        final LinkBundle linkBundle = new LinkBundle();
        linkBundle.image = request;
        linkBundle.title = description;
        linkBundle.topic = title;
        linkBundle.nsfw = nsfw;
        linkBundle.promoted = promoted;

        if (listener != null) {
            listener.onStart();
        }

        LinkTask task = new LinkTask(linkBundle);
        task.setListener(new PhotoPostCallback(this, linkBundle));
    }

    /**
     * The main file is handled like an image: it is resized and measured, then wrapped as
     * mediaBundle.primary. The optional thumb becomes mediaBundle.secondary.
     */
    public void postVideo(File file, File thumb, String title, String description, String caption,  String categoryId, boolean nsfw, boolean promoted) {
        if (file == null) {
            if(listener != null){
                listener.showError(new Exception("File is null"));
            }
            return;
        }
        // The first check catches a missing argument; this one catches a failed resize.
        file = BitmapHandler.resizeToFile(file);
        if (file == null) {
            if(listener != null){
                listener.showError(new Exception("File is null"));
            }
            return;
        }
        int[] fileSize = Helpers.getImageSize(file);

        final PhotoBundle bundle = new PhotoBundle();
        bundle.file = file;
        bundle.width = fileSize[0];
        bundle.height = fileSize[1];
        bundle.caption = "";

        final MediaBundle mediaBundle = new MediaBundle();
        mediaBundle.primary = bundle;
        mediaBundle.title = title;
        mediaBundle.description = description;
        mediaBundle.caption = caption;
        mediaBundle.nsfw = nsfw;
        mediaBundle.promoted = promoted;
        mediaBundle.categoryId = categoryId;

        // A thumb that was given but fails to resize stops the whole post, rather than sending the
        // post without it.
        if (thumb != null) {
            thumb = BitmapHandler.resizeToFile(thumb);
            if (thumb == null) {
                if(listener != null){
                    listener.showError(new Exception("File is null"));
                }
                return;
            }
            int[] imgSize = Helpers.getImageSize(thumb);

            final PhotoBundle thumbFile = new PhotoBundle();
            thumbFile.file = thumb;
            thumbFile.width = imgSize[0];
            thumbFile.height = imgSize[1];
            thumbFile.caption = "";
            mediaBundle.secondary = thumbFile;
        }

        if(listener != null){
            listener.onStart();
        }

        MediaTask task = new MediaTask(mediaBundle);
        // VideoPostCallback turns the task's progress fraction into a percentage for the view.
        task.setListener(new VideoPostCallback(this, mediaBundle));
    }


    /**
     * Same steps as postVideo, except that the request is an AlbumBundle that also carries the
     * cover index and is sent by AlbumTask.
     */
    public void postVideoWithCover(File file, File thumb, String title, String description, String caption, int cover,  String categoryId, boolean nsfw, boolean promoted) {
        if (file == null) {
            if(listener != null){
                listener.showError(new Exception("File is null"));
            }
            return;
        }
        file = BitmapHandler.resizeToFile(file);
        if (file == null) {
            if(listener != null){
                listener.showError(new Exception("File is null"));
            }
            return;
        }
        int[] fileSize = Helpers.getImageSize(file);

        final PhotoBundle bundle = new PhotoBundle();
        bundle.file = file;
        bundle.width = fileSize[0];
        bundle.height = fileSize[1];
        bundle.caption = "";

        final AlbumBundle mediaBundle = new AlbumBundle();
        mediaBundle.primary = bundle;
        mediaBundle.title = title;
        mediaBundle.description = description;
        mediaBundle.caption = caption;
        mediaBundle.cover = cover;
        mediaBundle.nsfw = nsfw;
        mediaBundle.promoted = promoted;
        mediaBundle.categoryId = categoryId;

        if (thumb != null) {
            thumb = BitmapHandler.resizeToFile(thumb);
            if (thumb == null) {
                if(listener != null){
                    listener.showError(new Exception("File is null"));
                }
                return;
            }
            int[] imgSize = Helpers.getImageSize(thumb);

            final PhotoBundle thumbFile= new PhotoBundle();
            thumbFile.file = thumb;
            thumbFile.width = imgSize[0];
            thumbFile.height = imgSize[1];
            thumbFile.caption = "";
            mediaBundle.secondary = thumbFile;
        }

        if(listener != null){
            listener.onStart();
        }

        AlbumTask task = new AlbumTask(mediaBundle);
        task.setListener(new VideoWithCoverCallback(this, mediaBundle));
    }

    /**
     * The caption goes on the inner photo bundle, not on the outer ImageBundle.
     */
    public void postGif(File file, String caption, String categoryId, String string, boolean nsfw, boolean promoted) {
        if (file == null) {
            if(listener != null){
                listener.showError(new Exception("file is null."));
            }
            return;
        }

        file = BitmapHandler.resizeToFile(file);
        if (file == null) {
            if(listener != null) {
                listener.showError(new Exception("file is null."));
            }
            return;
        }
        int[] imgSize = Helpers.getImageSize(file);

        final PhotoBundle request = new PhotoBundle();
        request.file = file;
        request.width = imgSize[0];
        request.height = imgSize[1];
        request.caption = caption;

        final ImageBundle imageBundle = new ImageBundle();
        imageBundle.nsfw = nsfw;
        imageBundle.promoted = promoted;
        // The categoryId argument fills the bundle's topic field, and the argument named string
        // fills its categoryId field.
        imageBundle.topic = categoryId;
        imageBundle.categoryId = string;
        imageBundle.image = request;

        if (listener != null) {
            listener.onStart();
        }

        ImageDetailTask task = new ImageDetailTask(imageBundle);
        task.setListener(new GifPostCallback(this, imageBundle));
    }

    /**
     * Does no resizing or measuring: the width and height given by the caller are stored as they
     * are. Only a null file stops the post.
     */
    public void postSticker(File file, int width, int height, String caption, String categoryId, String string, boolean nsfw) {
        if (file == null) {
            if(listener != null) {
                listener.showError(new Exception("File is null"));
            }
            return;
        }

        final GifBundle gif = new GifBundle();
        gif.file = file;
        gif.width = width;
        gif.height = height;
        gif.caption = caption;

        final VideoBundle post = new VideoBundle();
        // As in postGif, the categoryId argument becomes the topic and the argument named string
        // becomes categoryId.
        post.topic = categoryId;
        post.file = gif;
        post.nsfw = nsfw;
        post.categoryId = string;

        if (listener != null) {
            listener.onStart();
        }

        VideoDetailTask task = new VideoDetailTask(post);
        task.setListener(new FileDownloadListener(this, post));
    }

    /**
     * Here file is the video itself. Its size comes from getVideoSize, and its duration comes from
     * VideoUtils, narrowed to an int.
     */
    public void postVideoFromThumb(File file, String categoryId, String string, String stringId, boolean nsfw, boolean promoted) {
        if (file == null) {
            if(listener != null){
                listener.showError(new Exception("File is null"));
            }
            return;
        }
        final VideoFileBundle videoBundle = new VideoFileBundle();
        int[] size = Helpers.getVideoSize(file);
        int duration = (int)VideoUtils.getVideoDurationSeconds(context, file);

        videoBundle.file = file;
        videoBundle.width = size[0];
        videoBundle.height = size[1];
        // The categoryId argument is stored as the video's caption. The argument named string
        // becomes the clip's topic, and stringId becomes its categoryId.
        videoBundle.caption = categoryId;
        videoBundle.duration = duration;

        // A thumbnail is created from the video and measured as an image, so the clip carries both
        // the video and a still frame.
        final File thumbFile = VideoUtils.createThumbnail(context, file);
        size = Helpers.getImageSize(thumbFile);

        final PhotoBundle thumb = new PhotoBundle();
        thumb.file = thumbFile;
        thumb.width = size[0];
        thumb.height = size[1];
        thumb.caption = "";

        final ClipBundle clipBundle = new ClipBundle();
        clipBundle.nsfw = nsfw;
        clipBundle.promoted = promoted;
        clipBundle.topic = string;
        clipBundle.video = videoBundle;
        clipBundle.thumbnail = thumb;
        clipBundle.categoryId = stringId;

        if (listener != null) {
            listener.onStart();
        }

        ClipDetailTask task = new ClipDetailTask(clipBundle);
        task.setListener(new StreamDownloadListener(this, clipBundle));
    }

    /**
     * First stage of a group post: the view is told the post has started before any segment is
     * loaded. The callback carries every argument on to sendCollabVideo.
     */
    public void postCollabVideo(File file, int cover, ArrayList<VideoColabSegment> bookmarks, String title, String description,
                                String categoryId, String string, String stringID, boolean nsfw, boolean promoted) {
        if(listener != null){
            listener.onStart();
        }
        SegmentLoader loader = new SegmentLoader(context, bookmarks, new ColabSegmentsCallback(this, file, cover, title,
                description, categoryId, string, stringID, nsfw, promoted, bookmarks));
        loader.start();
    }

    /**
     * Builds a GroupBundle whose thumbnail, taken from file, is shared by every clip. Each segment
     * that is not excluded becomes a ClipBundle with its own measured size and duration.
     */
    void sendCollabVideo(File file, int cover, List<VideoColabSegment> bookmarks, String title, String description,
                                 String categoryId, String string, String stringID, boolean nsfw, boolean promoted) {

        final GroupBundle request = new GroupBundle();
        request.nsfw = nsfw;
        request.promoted = promoted;
        request.categoryId = stringID;
        request.topic = string;
        request.cover = cover;
        request.title = title;
        request.description = description;
        request.thumbnail = new PhotoBundle();
        request.thumbnail.file = file;

        int[] size = Helpers.getImageSize(file);
        request.thumbnail.width = size[0];
        request.thumbnail.height = size[1];
        request.thumbnail.caption = "";
        for (VideoColabSegment b : bookmarks) {
            // If every segment is excluded, items stays empty and clipCaption is never set.
            if (b.isExcluded()) continue;

            final File segment = new File(b.getPath());

            final VideoFileBundle videoBundle = new VideoFileBundle();
            size = Helpers.getVideoSize(segment);
            int duration = (int)VideoUtils.getVideoDurationSeconds(context, segment);

            videoBundle.file = segment;
            videoBundle.width = size[0];
            videoBundle.height = size[1];
            videoBundle.caption = categoryId;
            videoBundle.duration = duration;

            // trim bounds are only taken over when an end time was set
            if(b.getEndTime() > 0){
                videoBundle.startTime = b.getStartTime();
                videoBundle.endTime = b.getEndTime();
            }

            // Clamps any bound still negative after the copy. For example, with a duration of 30
            // an endTime of -1 becomes 30, which means the whole segment, and a startTime of -1
            // becomes 0.
            if(videoBundle.startTime < 0) videoBundle.startTime = 0;
            if(videoBundle.endTime < 0) videoBundle.endTime = duration;

            final ClipBundle clipBundle = new ClipBundle();
            clipBundle.thumbnail = request.thumbnail;
            clipBundle.video = videoBundle;
            request.items.add(clipBundle);

            // Assigned the same value on each pass, so it only matters that at least one segment
            // was included.
            request.clipCaption = categoryId;
        }

        if (listener != null) {
            listener.onStart();
        }

        GroupTask task = new GroupTask(request);
        task.setListener(new ColabVideoCallback(this, request));
    }

    /**
     * Second collaborative flow. SegmentsLoadCallback calls sendCollabSegments whether loading
     * succeeds or fails.
     */
    public void postCollabSegments(File file, String title, List<VideoColabSegment> segments, String desc, boolean nsfw, boolean promoted) {
        if(listener != null){
            listener.onStart();
        }
        SegmentLoader loader = new SegmentLoader(context, segments, new SegmentsLoadCallback(this, file, title, desc, nsfw, promoted, segments));
        loader.start();
    }

    /**
     * Builds a ListBundle with an empty topic. The description is used for the thumbnail caption
     * and for each clip caption.
     */
    void sendCollabSegments(File file, String title, List<VideoColabSegment> segments, String desc, boolean nsfw, boolean promoted) {
        final ListBundle request = new ListBundle();
        request.topic = "";
        request.description = desc;
        request.title = title;
        request.nsfw = nsfw;
        request.promoted = promoted;
        request.thumbnail = new PhotoBundle();
        request.thumbnail.file = file;

        int[] size = Helpers.getImageSize(file);
        request.thumbnail.width = size[0];
        request.thumbnail.height = size[1];
        request.thumbnail.caption = desc;
        // Unlike sendCollabVideo, no segment is skipped here, and the start and end times are
        // always copied before they are clamped.
        for (VideoColabSegment b : segments) {

            final File segment = new File(b.getPath());

            final VideoFileBundle videoBundle = new VideoFileBundle();
            size = Helpers.getVideoSize(segment);
            int duration = (int)VideoUtils.getVideoDurationSeconds(context, segment);
            videoBundle.file = segment;
            videoBundle.width = size[0];
            videoBundle.height = size[1];
            videoBundle.caption = desc;
            videoBundle.duration = duration;
            videoBundle.startTime = b.getStartTime();
            videoBundle.endTime = b.getEndTime();

            // With a duration of 20, a start of -1 becomes 0 and an end of -1 becomes 20.
            if(videoBundle.startTime < 0) videoBundle.startTime = 0;
            if(videoBundle.endTime < 0) videoBundle.endTime = duration;

            final ClipBundle clipBundle = new ClipBundle();
            clipBundle.thumbnail = request.thumbnail;
            clipBundle.video = videoBundle;
            request.clips.add(clipBundle);
        }

        if(listener != null){
            listener.onStart();
        }

        ListTask task = new ListTask(request);
        task.setListener(new ColabCollabCallback(this, request));
    }
}
