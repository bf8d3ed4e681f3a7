/*
 * Turns the live-details response into a broadcaster configuration for CraveBroadcastFragment and
 * then inflates its camera layout. The stream size is refitted to a front-camera picture size when
 * one is found. The configuration is installed in both the fragment and the Lanbevio SDK. Network
 * errors and invalid configurations go to the fragment's server-response listener.
 */
package syvivel.labs.crave.fragments;

import android.hardware.Camera;

import io.lanbevio.sdk.Lanbevio;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;

import org.json.JSONObject;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.response.ResponseListener;
import syvivel.labs.crave.network.response.StreamResponse;

/**
 * Writes directly into the fragment's package-private fields.
 */
class LiveDetailsCallback implements ResponseListener {

    final CraveBroadcastFragment fragment;

    LiveDetailsCallback(CraveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e) {
        // Only the exception's string form reaches the host.
        if (fragment.mServerResponseListener != null) {
            fragment.mServerResponseListener.showMessage(e.toString());
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        StreamResponse data = new StreamResponse(response);

        // Built from the app's config id, the current user's id, and the session, bitrate, segment
        // and size values of the stream response.
        BroadcasterConfiguration config = new BroadcasterConfiguration(CraveApplication.getConfigId(), CraveApplication.getCurrentUser()
                .getUserId(), data.getSessionId(), data.isUseAdaptive(), data.getMinBitrate(), data.getMaxBitrate(), data.getSegmentDuration(), data.getWidth(), data.getHeight());

        if (config.isValid()) {
            // -1 marks "no front-camera picture size found".
            int width=-1,height=-1;
            int numberOfCameras = android.hardware.Camera.getNumberOfCameras();

            // Takes the last supported picture size of the front camera
            for (int i = 0; i < numberOfCameras; i++) {
                android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
                android.hardware.Camera.getCameraInfo(i, info);
                if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    // Each front camera is opened and then released. With several front cameras,
                    // the last camera's last size wins.
                    Camera c = Camera.open(i);
                    Camera.Parameters params = c.getParameters();
                    for (int j = 0; j < params.getSupportedPictureSizes().size(); j++) {
                        width=params.getSupportedPictureSizes().get(j).width;
                        height=params.getSupportedPictureSizes().get(j).height;
                    }

                    c.release();
                }
            }
            // If a size was found, the response is refitted to it and the configuration is rebuilt
            // from the new width and height.
            if(-1!=width && -1!=height){
                data.fitHeight(width,height);
                config = new BroadcasterConfiguration(CraveApplication.getConfigId(), CraveApplication.getCurrentUser()
                        .getUserId(), data.getSessionId(), data.isUseAdaptive(), data.getMinBitrate(), data.getMaxBitrate(), data.getSegmentDuration(), data.getWidth(), data.getHeight());
            }

            // Stored before inflateLayout, because setupBroadcaster reads both this field and
            // Lanbevio's broadcast listener.
            fragment.mBroadcasterConfiguration = config;
            Lanbevio.setupFromBroadcasterConfiguration(fragment.getContext(), config);
            if (fragment.mLanbeVioListener != null)
                Lanbevio.setBroadcastListener(fragment.mLanbeVioListener);

            fragment.inflateLayout();

        } else {
            if (fragment.mServerResponseListener != null) {
                fragment.mServerResponseListener.showMessage("Broadcaster Configuration is not valid");
            }
        }
    }
}
