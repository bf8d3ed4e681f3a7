/*
 * start() runs the loader on a new thread. run() walks the segments in order, downloads each
 * remote one through VideoTrimHelper and stops at the first failure. It then posts either the new
 * list or the error to the main looper.
 */
package syvivel.labs.crave.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.colab.VideoColabSegment;
import syvivel.labs.crave.presenter.VideoTrimHelper;

/**
 * Makes every colab segment a local file, downloading remote ones off the main thread,
 * and reports the result on the main thread.
 */
public class SegmentLoader implements Runnable {
    private final Context context;
    private final List<VideoColabSegment> segments;
    private final LoadListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SegmentLoader(Context context, List<VideoColabSegment> segments, LoadListener listener) {
        this.context = context;
        this.segments = segments;
        this.listener = listener;
    }

    public void start() {
        // Each call starts a separate thread that processes the whole list again.
        new Thread(this).start();
    }

    @Override
    public void run() {
        final List<VideoColabSegment> loaded = new ArrayList<>();
        Exception error = null;
        VideoTrimHelper downloader = new VideoTrimHelper(context);
        // Stops after the first failed download; the segments after it are never tried.
        for (int i = 0; i < segments.size() && error == null; i++) {
            VideoColabSegment segment = segments.get(i);
            String path = segment.getPath();
            // The prefix test also matches https; null and local paths go through unchanged.
            if (path != null && path.startsWith("http")) {
                String local = downloader.downloadVideo(context, path);
                if (local == null) {
                    error = new IOException("Could not download " + path);
                } else {
                    // The input list is left as is; a new segment with position i, the downloaded
                    // path and the old start and end times goes into loaded.
                    segment = new VideoColabSegment(i, local, segment.getStartTime(), segment.getEndTime());
                }
            }
            loaded.add(segment);
        }
        // Copied to an effectively final local so the posted lambda can read it.
        final Exception failure = error;
        mainHandler.post(() -> {
            if (failure != null) {
                listener.onSegmentsFailed(failure);
            } else {
                listener.onSegmentsLoaded(loaded);
            }
        });
    }

    public interface LoadListener {
        void onSegmentsLoaded(List<VideoColabSegment> segments);

        void onSegmentsFailed(Exception e);
    }
}
