// Stand-in for the Lanbevio (Kickflip) SDK's GLCameraEncoderView: the camera preview's view; tells its listener when the encoder's camera is ready.
package io.lanbevio.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import io.lanbevio.sdk.av.CameraEncoder;

public class GLCameraEncoderView extends View {
    private OnCameraReadyListener onCameraReadyListener;

    public interface OnCameraReadyListener {
        void onCameraReady(CameraEncoder encoder);
    }

    public GLCameraEncoderView(Context context) {
        super(context);
    }

    public GLCameraEncoderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCameraReadyListener(OnCameraReadyListener listener) {
        onCameraReadyListener = listener;
    }

    public void setCameraEncoder(final CameraEncoder encoder) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onCameraReadyListener != null) onCameraReadyListener.onCameraReady(encoder);
        });
    }
}
