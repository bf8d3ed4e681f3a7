// Stand-in for the Lanbevio (Kickflip) SDK's Broadcaster, the camera/encoder device: takes the app's calls, reports the broadcast's lifecycle to its listener and posts its events (buffering, live, thumbnail written, upload) on a Guava EventBus from the main thread. Nothing is captured or encoded.
package io.lanbevio.sdk.av;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.common.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import io.lanbevio.sdk.api.json.Stream;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;
import io.lanbevio.sdk.event.BroadcastIsBufferingEvent;
import io.lanbevio.sdk.event.BroadcastIsLiveEvent;
import io.lanbevio.sdk.event.S3UploadEvent;
import io.lanbevio.sdk.event.ThumbnailWrittenEvent;
import io.lanbevio.sdk.view.GLCameraEncoderView;

public class Broadcaster {
    private final Context context;
    private final SessionConfig sessionConfig;
    private final BroadcasterConfiguration configuration;
    private final EventBus eventBus = new EventBus("Broadcaster");
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CameraEncoder cameraEncoder = new CameraEncoder();
    private volatile BroadcastListener broadcastListener;
    private volatile boolean recording;

    public interface BroadcasterListener {
        void onPendingQueuedFiles();

        void onLatencyIssue();

        void onFatalIssue();

        void onNoErrors();
    }

    public Broadcaster(Context context, SessionConfig sessionConfig, BroadcasterConfiguration configuration) throws IOException {
        this.context = context;
        this.sessionConfig = sessionConfig;
        this.configuration = configuration;
    }

    // Upload problems are what it reports; with no segments to upload there are none
    public void setBroadcasterListener(BroadcasterListener listener) {
    }

    public void setBroadcastListener(BroadcastListener listener) {
        broadcastListener = listener;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public BroadcasterConfiguration getBroadcasterConfiguration() {
        return configuration;
    }

    public void setPreviewDisplay(GLCameraEncoderView view) {
        view.setCameraEncoder(cameraEncoder);
    }

    public void onHostActivityResumed() {
    }

    public void onHostActivityPaused() {
    }

    public boolean isRecording() {
        return recording;
    }

    public void startRecording() {
        recording = true;
        handler.post(() -> {
            BroadcastListener listener = broadcastListener;
            if (listener != null) listener.onBroadcastStart();
            eventBus.post(new BroadcastIsBufferingEvent());
            eventBus.post(new BroadcastIsLiveEvent());
            if (listener != null) listener.onBroadcastLive(new Stream());
        });
    }

    public void stopRecording() {
        recording = false;
        handler.post(() -> {
            BroadcastListener listener = broadcastListener;
            if (listener != null) listener.onBroadcastStop();
        });
    }

    public void release() {
    }

    // Stops at once, without callbacks
    public void kill() {
        recording = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void requestOtherCamera() {
        cameraEncoder.requestOtherCamera();
    }

    public void toggleFlash() {
        cameraEncoder.toggleFlashMode();
    }

    public void applyFilter(int filter) {
    }

    // The camera sees nothing: the thumbnail is a black frame of the configured size
    public void requestThumbnail() {
        handler.post(() -> {
            File file = new File(context.getCacheDir(), "thumbnail.jpg");
            Bitmap frame = Bitmap.createBitmap(configuration.getWidth(), configuration.getHeight(), Bitmap.Config.RGB_565);
            try (OutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 75, out);
            } catch (IOException e) {
                Log.e("Broadcaster", "Thumbnail not written", e);
                return;
            } finally {
                frame.recycle();
            }
            eventBus.post(new ThumbnailWrittenEvent(file));
        });
    }

    public void onS3UploadComplete(final S3UploadEvent event) {
        handler.post(() -> eventBus.post(event));
    }
}
