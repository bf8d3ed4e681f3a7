package syvivel.labs.crave.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AppendTrack;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * util methods on video manipulation
 */
public class VideoUtils {

    public static class Dimensions {
        public int width;
        public int height;
        public Dimensions(int width, int height){
            this.width = width;
            this.height = height;
        }
    }

    public static File createThumbnail(Context context, File videoFile) {
        Bitmap output = ThumbnailUtils.createVideoThumbnail(videoFile.getPath(),
                MediaStore.Images.Thumbnails.MINI_KIND);

        // Fixed name in the external cache, so each call overwrites the previous thumbnail. The
        // file is returned even if writing it failed.
        File thumb = new File(context.getExternalCacheDir(), "vid_thumb");

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumb);
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            Log.e("VideoHandler", "Error: ", e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                Log.e("VideoHandler", "Error: ", e);

            }
        }
        return thumb;
    }

    public static double getVideoDurationSeconds(Context ctx, File vid){
        double duration = 0;
        // A null file gives a duration of 0.
        if (vid == null) return duration;
        // use android api
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(ctx, Uri.fromFile(vid));
        String stime =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // METADATA_KEY_DURATION is in milliseconds, so 12345 becomes 12.345 seconds.
        long videoLength = Long.parseLong(stime);
        duration = videoLength * 0.001;

        return duration;
    }

    public static Bitmap getFrameThumbnail(final String videoPath, final long time) {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            // The time is in microseconds. OPTION_CLOSEST_SYNC takes the nearest sync frame, not
            // the exact one. Any failure leaves bitmap null, and null is returned.
            bitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (final IllegalArgumentException ex) {
        } catch (RuntimeException ex) {
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
            }
        }

        if (bitmap != null) {
            // Crops to 60x60 and recycles the full-size frame.
            final Bitmap scaledBitmap = ThumbnailUtils.extractThumbnail(bitmap, 60, 60, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

            return scaledBitmap;
        }

        return bitmap;
    }

    /**
     *
     * Aligns the given start and end times to the nearest sync time on either side
     *
     * @return a 2 sized double array representing the actual start and end times
     */
    public static Double[] alignTrimPoints(String path, double startTime, double endTime) throws IOException {
        Movie movie = MovieCreator.build(path);

        List<Track> tracks = movie.getTracks();
        movie.setTracks(new LinkedList<Track>());
        boolean timeCorrected1 = false;

        // At most one track may carry sync samples; a second one throws. Both times are aligned to
        // that single track.
        for (Track track : tracks) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                if (timeCorrected1) {
                    // This exception here could be a false positive in case we have multiple tracks
                    // with sync samples at exactly the same positions. E.g. a single movie containing
                    // multiple qualities of the same video (Microsoft Smooth Streaming file)

                    throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                }
                startTime = findSyncTime(track, startTime, false);
                endTime = findSyncTime(track, endTime, true);
                timeCorrected1 = true;
            }
        }
        for (Track track : tracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample1 = -1;
            long endSample1 = -1;

            for (int i = 0; i < track.getSampleDurations().length; i++) {
                long delta = track.getSampleDurations()[i];


                // The currentTime > lastTime guard skips a sample that starts at the same time as
                // the previous one, so a zero-duration sample keeps the earlier sample as the cut
                // point. startSample1 ends as the last sample starting at or before startTime; a
                // negative startTime leaves it -1.
                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before the new starttime
                    startSample1 = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    // current sample is after the new start time and still before the new endTime
                    endSample1 = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }
            movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample1, endSample1)));
        }

        return new Double[]{startTime, endTime};

    }


    /**
     *
     * Trims a video to the given start and end times adjusting it to the nearest sync time on either side
     *
     * @param path : The original video path
     * @param startTime : the point of the movie to trim from in seconds
     * @param endTime : the point of the movie to trim to in seconds
     * @return a new movie with the trimmed region
     */
    public static String trimVideo(String path, double startTime, double endTime) throws IOException {

        Movie movie = MovieCreator.build(path);

        List<Track> tracks = movie.getTracks();
        movie.setTracks(new LinkedList<Track>());
        boolean timeCorrected = false;

        for (Track track : tracks) {
            // Same single-track alignment as alignTrimPoints; a second track with sync samples
            // throws.
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                if (timeCorrected) {
                    // This exception here could be a false positive in case we have multiple tracks
                    // with sync samples at exactly the same positions. E.g. a single movie containing
                    // multiple qualities of the same video (Microsoft Smooth Streaming file)

                    throw new RuntimeException("The startTime has already been corrected by another track with SyncSample. Not Supported.");
                }
                startTime = findSyncTime(track, startTime, false);
                endTime = findSyncTime(track, endTime, true);
                timeCorrected = true;
            }
        }
        for (Track track : tracks) {
            long currentSample = 0;
            double currentTime = 0;
            double lastTime = -1;
            long startSample1 = -1;
            long endSample1 = -1;

            for (int i = 0; i < track.getSampleDurations().length; i++) {
                long delta = track.getSampleDurations()[i];


                if (currentTime > lastTime && currentTime <= startTime) {
                    // current sample is still before the new starttime
                    startSample1 = currentSample;
                }
                if (currentTime > lastTime && currentTime <= endTime) {
                    // current sample is after the new start time and still before the new endTime
                    endSample1 = currentSample;
                }
                lastTime = currentTime;
                currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
                currentSample++;
            }
            movie.addTrack(new AppendTrack(new CroppedTrack(track, startSample1, endSample1)));
        }

        long start1 = System.currentTimeMillis();
        Container out = new DefaultMp4Builder().build(movie);
        long start2 = System.currentTimeMillis();

        // check to see we can make the directory if it doesn't exist
        File dir = new File(Environment.getExternalStorageDirectory() + "/trimmed_videos");
        if (!dir.exists()){
            // mkdir creates only the last directory level, so the external storage root must
            // already exist.
            dir.mkdir();
        }
        // Uses the aligned times with six decimals: 1.5 and 4 give output-1.500000-4.000000.mp4.
        // Trimming to the same range again overwrites that file.
        File outFile = new File(dir, String.format("output-%f-%f.mp4", startTime, endTime));

        FileOutputStream fos = new FileOutputStream(outFile);
        FileChannel fc = fos.getChannel();
        out.writeContainer(fc);

        fc.close();
        fos.close();
        long start3 = System.currentTimeMillis();
        System.err.println("Building IsoFile took : " + (start2 - start1) + "ms");
        System.err.println("Writing IsoFile took  : " + (start3 - start2) + "ms");
        // Bytes per millisecond divided by 1000 gives MB/s. The max(1, ...) avoids dividing by
        // zero when the write takes under a millisecond. Integer division truncates, so small
        // files show 0.
        System.err.println("Writing IsoFile speed : " + (outFile.length() / Math.max(1, start3 - start2) / 1000) + "MB/s");

        return outFile.getAbsolutePath();
    }


    /**
     * Tracks are represented as a series of samples of differing durations. In order
     * to do the actual cropping start and end times need to align with the start of a sample.
     *
     * @param cutHere The time of the tentative cut point in seconds.
     * @param bisectLeft when true the first sync sample after cutHere is returned, otherwise the last one
     *                   before (or at) cutHere
     * @return The time of the chosen sync sample, or the last sync sample if none lies after cutHere.
     */
    private static double findSyncTime(Track track, double cutHere, boolean bisectLeft) {
        // Sync sample numbers are 1-based and must be in ascending order for binarySearch. Example
        // with sync times 0, 2 and 4 s and cutHere 3: bisectLeft true gives 4, false gives 2. With
        // cutHere 5 both give 4. A sync time equal to cutHere counts as before it.
        double[] syncSampleTimes = new double[track.getSyncSamples().length];
        long currentSample = 0;
        double currentTime = 0;
        for (int i = 0; i < track.getSampleDurations().length; i++) {
            long delta = track.getSampleDurations()[i];

            // Computing relative position (position in seconds) of a sample as a double
            if (Arrays.binarySearch(track.getSyncSamples(), currentSample + 1) >= 0) {
                // samples always start with 1 but we start with zero therefore +1
                syncSampleTimes[Arrays.binarySearch(track.getSyncSamples(), currentSample + 1)] = currentTime;
            }
            // Sample durations are in timescale units; 1001 at a timescale of 30000 is about
            // 0.0334 s.
            currentTime += (double) delta / (double) track.getTrackMetaData().getTimescale();
            currentSample++;
        }

        // If the cut lies before the first sync sample and bisectLeft is false, 0 is returned.
        double syncTime = 0;
        for (double sync : syncSampleTimes) {
            if (sync > cutHere) {
                syncTime = bisectLeft ? sync : syncTime;
                break;
            } else {
                syncTime = sync;
            }
        }
        return syncTime;
    }



    /**
     * Utility to scale dimensions down to less than or equal to the target dimensions
     * while retaining the aspect ratio of the source size
     * @param width source content width
     * @param height source content height
     * @param targetWidth target width - max
     * @param targetHeight target height -max
     */
    public static Dimensions fitDimensions(int width, int height, int targetWidth, int targetHeight) {
        Dimensions dimensions;
        // Example: 1920x1080 into 640x640 has ar 1.78, wider than 1, so it becomes 640x360;
        // 1080x1920 becomes 360x640. The int casts truncate toward zero.
        float ar = width/(float)height;

        if (ar > targetWidth/(float)targetHeight){
            // wider, fit to w
            dimensions = new Dimensions(targetWidth, (int)(targetWidth/ar));
        } else {
            // taller, fit to h
            dimensions = new Dimensions((int)(ar*targetHeight), targetHeight);
        }

        return dimensions;
    }
}
