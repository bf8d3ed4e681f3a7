/*
 * Supplies a RecyclerView with one thumbnail ImageView per trim position, each sized to a fixed
 * frame width. Binding shows a cached bitmap when one exists for the frame's time. Otherwise it
 * queues a request that pairs the time with the view. loadNextFrame pops the newest request and
 * extracts that frame on a new background thread, handing the bitmap to a FrameLoadCallback. The
 * loading flag stops a second thread from starting while one is marked in progress, and autoLoad
 * decides whether binding starts loading or only queues. setVideoPath or clearCache must run
 * before the first bind, because they create the cache that bindFrame reads.
 */
package syvivel.labs.crave.videotrimmer;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import syvivel.labs.crave.gif.VideoUtils;

public class FrameAdapter extends RecyclerView.Adapter {
    private String videoPath;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setFrames supplies positions.
     */
    private List<TrimPosition> frames = new ArrayList();
    private static int frameWidth;
    private static DecimalFormat timeFormat = new DecimalFormat(".#");
    private RelativeLayout.LayoutParams frameLayoutParams;
    boolean autoLoad = true;
    /**
     * Keyed by frame time; it is null until setVideoPath or clearCache runs, and bindFrame
     * dereferences it without a check.
     */
    LruMap <Double, Bitmap> frameCache;
    /**
     * Used as a stack: queueFrame pushes at the head and loadNextFrame pops from the head, so
     * binding times 1.0 then 2.0 makes 2.0 load first.
     */
    LinkedList <FrameRequest> pendingRequests = new LinkedList <FrameRequest>();
    /**
     * While true, loadNextFrame starts no thread, even if requests are waiting.
     */
    boolean loading;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // Each video gets a fresh cache, so bitmaps keyed by the previous video's times are not
        // shown for the new one.
        frameCache = new LruMap <Double, Bitmap>(30);
    }

    public void clearCache() {
        if (frameCache != null) {
            frameCache.clear();
        }
        // The old map is emptied and then replaced, so bindFrame never finds a null cache after
        // this call.
        this.frameCache = new LruMap <Double, Bitmap>(30);
    }

    public void setFrames(List <TrimPosition> frames, int frameWidth) {
        this.frames = frames;
        this.frameWidth = frameWidth;
        // Built once per frame list and shared by every bound image: its width is the given pixel
        // count and its height fills the parent.
        this.frameLayoutParams = new RelativeLayout.LayoutParams(this.frameWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createFrameHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder videoFrameViewHolder, int position) {
        bindFrame((FrameViewHolder) videoFrameViewHolder, position);
    }

    public FrameViewHolder createFrameHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated without a parent, so the image size comes from the layout params set in
        // bindFrame.
        return new FrameViewHolder(inflater.inflate(R.layout.video_frame_layout, null));
    }

    public void bindFrame(FrameViewHolder videoFrameViewHolder, int position) {
        TrimPosition frame = frames.get(position);
        // Holders are recycled, so the previous frame's image is hidden and cleared before this
        // frame's bitmap arrives.
        videoFrameViewHolder.frameImage.setVisibility(View.INVISIBLE);
        // The tag records which time this view now shows; FrameDisplayTask compares it with the
        // request time and drops a late bitmap for a view that was rebound.
        videoFrameViewHolder.frameImage.setTag(frame.getPosition());
        videoFrameViewHolder.frameImage.setImageBitmap(null);

        if (frameCache.containsKey(frame.getPosition())) {
            // Cache hit - display from memory and we done
            videoFrameViewHolder.frameImage.setImageBitmap(frameCache.get(frame.getPosition()));
            videoFrameViewHolder.frameImage.setVisibility(View.VISIBLE);
        } else {
            if (autoLoad) {
                // Queue request and start loading
                queueFrame(frame.getPosition(), videoFrameViewHolder.frameImage);
                loadNextFrame();
            } else {
                // Auto-load is off - only queue it up
                queueFrame(frame.getPosition(), videoFrameViewHolder.frameImage);
            }
        }
        videoFrameViewHolder.frameImage.setLayoutParams(frameLayoutParams);
    }

    private void queueFrame(double time, ImageView view) {
        if (pendingRequests != null) {
            pendingRequests.push(new FrameRequest(time, view));
        }
    }

    public void loadNextFrame() {
        if (!loading) {
            loading = true;
            // Empty queue: the flag is reset so a later call can start loading again.
            if (pendingRequests.peek() == null) {
                // Nothing left in the queue
                loading = false;
            } else {
                final FrameRequest request = pendingRequests.pop();
                // Only one request is taken per call, and loading stays true once the thread
                // starts, so further calls start nothing until the flag is cleared.
                Thread frameThread = new FrameLoaderThread(videoPath, request.time, new FrameLoadCallback(this, request));
                frameThread.start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    static class FrameRequest {
        double time;
        ImageView view;

        public FrameRequest(double time, ImageView view) {
            this.time = time;
            this.view = view;
        }
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;
        public TextView timestampView;

        public FrameViewHolder(View view) {
            super(view);
            frameImage = (ImageView) view.findViewById(R.id.frameImage);
            timestampView = (TextView) view.findViewById(R.id.frameTimestamp);
        }
    }

    public interface FrameCallback {
        void onFrameLoaded(Bitmap image);
    }

    private class FrameLoaderThread extends Thread {
        private String path;
        double time;
        FrameCallback callback;
        boolean running = true;

        public FrameLoaderThread(String path, double time, FrameCallback callback) {
            this.time = time;
            this.path = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(path) && callback != null && running) {
                // The time is multiplied by 1,000,000 and truncated to a long, so 2.5 becomes
                // 2500000.
                final Bitmap frame = VideoUtils.getFrameThumbnail(path, (long) (time * 1000000));
                // The callback runs on this background thread, not on the UI thread.
                callback.onFrameLoaded(frame);
            }
        }
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;

        // Kick off loading request
        if (autoLoad) {
            // Turning auto-load on starts draining the requests that were queued while it was off.
            loadNextFrame();
        }
    }
}
