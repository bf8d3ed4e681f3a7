/*
 * Uploads broadcast segment files one at a time to an HTTP backend on a worker thread that the
 * constructor starts. queueUpload puts each file and its last-segment flag on a blocking queue,
 * and run() takes them off in order, sends each with the session's app id, user token and segment
 * duration, and reports each result to the Broadcaster. A consecutive-failure counter and the
 * queue's backlog feed checkForErrors, which picks one latency, fatal or no-error callback on the
 * listener. The worker stops after the flagged last segment, or when nothing arrives within four
 * segment durations, and then tells any listener registered through waitForQueuedFiles.
 */
package io.lanbevio.sdk.api.s3;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import io.lanbevio.sdk.av.Broadcaster;
import io.lanbevio.sdk.crave.LiveRequestBuilder;
import io.lanbevio.sdk.event.S3UploadEvent;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class GAEBroadcastManager implements IBroadcastManager {

    private static String TAG = "GAEBroadcastManager";

    /*
     * Counts failed uploads in a row. Reaching UPLOAD_FAILED_THRESHOLD
     * is reported as a fatal issue.
     */
    private int mFileUploadErrorCounter = 0;
    /**
     * Seconds per segment; the constructor replaces this default with the session's HLS segment
     * duration, and checkForErrors uses it to turn queue size into seconds of content.
     */
    private int mFileSegmentLength = 3;
    private final int UPLOAD_FAILED_THRESHOLD = 5;
    /**
     * True only while an HTTP call is running, so a backlog found during an upload reports latency
     * but not a fatal issue.
     */
    private boolean mFileUploadedStartedRecently = false;

    private boolean mLastUploadComplete = false;                     // Upload thread set this to true once it completes its final upload

    private Broadcaster mBroadcaster;
    private Context mContext;

    /**
     * Static, so every new manager replaces the client that all instances share.
     */
    private static OkHttpClient mHttpClient;

    private GAEQueueListener mQueueListener;

    public void addRequestInterceptor(S3RequestInterceptor interceptor) {
    }

    public void setRegion(String regionString) {
    }

    public interface GAEBroadcastManagerListener {
        public void onLatencyIssue();
        public void onFatalIssue();
        public void onNoErrors();
    }

    private GAEBroadcastManagerListener mListener;

    /**
     * The second element of each pair marks the final segment; the queue is unbounded, so add
     * never blocks.
     */
    private LinkedBlockingQueue<Pair<File,Boolean>> mQueue;
    public GAEBroadcastManager(Context context, Broadcaster broadcaster, GAEBroadcastManagerListener listener) {
        mQueue = new LinkedBlockingQueue<Pair<File, Boolean>>();
        mBroadcaster = broadcaster;
        mContext = context;
        mListener = listener;


        mHttpClient = new OkHttpClient();
        mHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);
        mHttpClient.setReadTimeout(60, TimeUnit.SECONDS);

        mFileSegmentLength = mBroadcaster.getSessionConfig().getHlsSegmentDuration();


        // The worker starts before the constructor returns, so segments can be queued straight
        // away.
        Thread thread = new Thread(this);
        thread.start();
    }

    public void queueUpload(String endPoint, final String bucketName, final File file, boolean isLastSegment){
        // The check runs before the add, so the backlog test sees the queue without the new file.
        checkForErrors();
        Log.d(TAG, "Adding file to queue. Queue current size is " + mQueue.size());
        mQueue.add(new Pair<File, Boolean>(file, isLastSegment));
    }


    /*
     * Polls the queue and uploads each segment until the last segment has been
     * uploaded or the queue stays empty for four segment durations.
     */
    public void run() {
        mLastUploadComplete = false;
        while (!mLastUploadComplete) {
            try  {

                Pair<File,Boolean> pair;
                // Waits up to four segment durations for the next file, for example 12 seconds
                // with 3-second segments; null means the wait timed out.
                pair = mQueue.poll(mBroadcaster.getSessionConfig().getHlsSegmentDuration() * 4, TimeUnit.SECONDS);
                if (pair != null) {
                    final File file = pair.first;
                    // The base address comes from the crave.backend system property or a built-in
                    // default, followed by a slash and the session id.
                    String url = System.getProperty("crave.backend", "https://live.crave-srv.appspot.com") + "/"
                            + mBroadcaster.getBroadcasterConfiguration().getSessionId();

                    LiveRequestBuilder builder = new LiveRequestBuilder(0, url);
                    builder.addHeader("X-APP-ID", mBroadcaster.getBroadcasterConfiguration().getAppId());
                    builder.addHeader("X-USERTOKEN", mBroadcaster.getBroadcasterConfiguration().getUserToken());
                    builder.setFile("data", file);
                    builder.addFormData("duration", String.valueOf(mBroadcaster.getSessionConfig().getHlsSegmentDuration()));

                    final long startTime = System.currentTimeMillis();

                    final Call c = mHttpClient.newCall(builder.build(mContext).buildRequest());
                    Log.d(TAG, String.format("upload of file: %s started", file.getName()));
                    mFileUploadedStartedRecently = true;
                    // Blocks until the server answers; a network failure throws IOException and is
                    // counted in the catch below.
                    Response response = c.execute();

                    // A failure counts only when a listener is set; any other outcome resets the
                    // consecutive-failure counter to zero.
                    if (!response.isSuccessful() && mListener != null) {      // Upload failed
                        mFileUploadErrorCounter++;
                        checkForErrors();
                    } else {
                        mFileUploadErrorCounter = 0;
                    }
                    long timeElapsed = System.currentTimeMillis() - startTime;
                    // upload speed in bytes per second
                    int kbps = (int) (file.length() / ((double) timeElapsed / 1000));
                    Log.d(TAG, String.format("upload of file: %s ended. %d seconds, %d speed", file.getName(), timeElapsed / 1000, kbps));
                    mFileUploadedStartedRecently = false;
                    mBroadcaster.onS3UploadComplete(new S3UploadEvent(file, url  +"/"+ file.getName(), kbps));


                    // Ends the loop once the segment flagged as last has been sent, whether or not
                    // its upload succeeded.
                    mLastUploadComplete = pair.second;
                    if (!mLastUploadComplete) {
                        Log.i(TAG, "Upload complete.");
                    } else {
                        Log.i(TAG, "Last Upload complete.");
                        if (mQueueListener != null) {
                            if (mLastUploadComplete) {
                                Log.d(TAG, "Queue is empty. Finishing.");
                                mQueueListener.onQueueEmpty();
                            }
                        }
                    }
                } else {
                    // A timed-out poll is treated as the end of the broadcast, so the loop ends
                    // and the queue listener is told.
                    Log.e(TAG, "Reached end of Queue before processing last segment!");
                    mLastUploadComplete = true;
                    if (mQueueListener != null) {
                        mQueueListener.onQueueEmpty();
                    }
                }
            } catch (InterruptedException ie) {
                // The loop runs again and polls afresh; the interrupt is counted as a failed
                // upload.
                Log.w(TAG, "InterruptedException. retrying.");
                if (mListener != null) {
                    mFileUploadErrorCounter++;
                    checkForErrors();
                }
                ie.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                if (mListener != null) {
                    mFileUploadErrorCounter++;
                    checkForErrors();
                }
            }
        }
        Log.i(TAG, "Shutting down");
    }

    /**
     * Example with 3-second segments: 14 queued gives 42 >= 40, so the queue is dropped; 13 gives
     * 39, so the failure counter decides instead.
     */
    private void checkForErrors() {
        // If the queued segments add up to 40 seconds or more of content,
        // the broadcast is too far behind and the queue is dropped.
        if ((mQueue.size() * mFileSegmentLength) >= 40) {
            if (!mFileUploadedStartedRecently && mListener != null) {
                mListener.onFatalIssue();
            }
            if (mListener != null) mListener.onLatencyIssue();
            clearQueue();
        } else if (mFileUploadErrorCounter >= 1 && mFileUploadErrorCounter < UPLOAD_FAILED_THRESHOLD) {
            if (mListener != null) mListener.onLatencyIssue();
        } else if (mFileUploadErrorCounter >= UPLOAD_FAILED_THRESHOLD) {
            if (mListener != null) mListener.onFatalIssue();
        } else {
            if (mListener != null) mListener.onNoErrors();
        }
    }

    public boolean lastUploadCompleted()  {
        Log.d(TAG, "Checking if queue is empty... "+mLastUploadComplete);
        return mLastUploadComplete;
    }

    /**
     * If the last upload already finished, the listener fires at once; otherwise run() fires it on
     * the final segment or on a poll timeout.
     */
    public void waitForQueuedFiles(GAEQueueListener listener) {
        mQueueListener = listener;
        if (mQueueListener != null && mLastUploadComplete) {
            mQueueListener.onQueueEmpty();
        }
    }

    private void clearQueue(){
        mQueue.clear();
        Log.d(TAG, "Cleared queue. Queue current size is " + mQueue.size());


    }

    public static interface GAEQueueListener {
        public void onQueueEmpty();
    }

}
