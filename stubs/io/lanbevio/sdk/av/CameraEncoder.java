// Stand-in for the Lanbevio (Kickflip) SDK's CameraEncoder: which camera is in use and its flash mode; no frames are captured.
package io.lanbevio.sdk.av;

import android.hardware.Camera;

public class CameraEncoder {
    private int currentCamera = Camera.CameraInfo.CAMERA_FACING_BACK;
    private String flashMode = Camera.Parameters.FLASH_MODE_OFF;

    public synchronized String toggleFlashMode() {
        flashMode = Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode) ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
        return flashMode;
    }

    public synchronized void requestOtherCamera() {
        currentCamera = currentCamera == Camera.CameraInfo.CAMERA_FACING_BACK ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public synchronized String getFlashMode() {
        return flashMode;
    }

    public synchronized int getCurrentCamera() {
        return currentCamera;
    }
}
