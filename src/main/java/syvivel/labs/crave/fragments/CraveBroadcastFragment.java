/*
 * Runs a live camera broadcast for one content id. After the view is created, a live-details
 * request is sent, and its callback stores the broadcaster configuration and calls inflateLayout,
 * which builds the Broadcaster and attaches the camera preview. The host must set its listeners
 * before that response arrives, because inflateLayout and setupBroadcaster read them only once.
 * Broadcaster events reach the @Subscribe methods through the broadcaster's event bus and are
 * passed to the UI thread. Pausing while recording stops the broadcast, drops the broadcaster and
 * sets a flag that onResume reports to the server-response listener.
 */
package syvivel.labs.crave.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.lanbevio.sdk.FileUtils;
import io.lanbevio.sdk.Lanbevio;
import io.lanbevio.sdk.av.BroadcastListener;
import io.lanbevio.sdk.av.Broadcaster;
import io.lanbevio.sdk.crave.BroadcasterConfiguration;
import io.lanbevio.sdk.event.BroadcastIsBufferingEvent;
import io.lanbevio.sdk.event.BroadcastIsLiveEvent;
import io.lanbevio.sdk.event.ThumbnailWrittenEvent;
import io.lanbevio.sdk.view.GLCameraEncoderView;

import java.io.File;
import java.io.IOException;

import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.requests.LiveDetailsRequest;
import syvivel.labs.crave.network.requests.LiveStartRequest;
import syvivel.labs.crave.network.requests.LiveStopRequest;
import syvivel.labs.crave.network.response.PublishPostResponse;
import syvivel.labs.crave.gif.Logger2;

/**
 * Implements OnItemSelectedListener so that a spinner tagged "filter" can choose a broadcaster
 * filter by its position.
 */
public class CraveBroadcastFragment extends BaseFragment implements
        AdapterView.OnItemSelectedListener {

    private static final String TAG = "BroadcastFragment";
    private static final boolean VERBOSE = false;
    /**
     * Appended as a plain string to the Pictures directory path, so the leading slash acts as the
     * path separator.
     */
    public static final String THUMB_PATH = "/live_thumb.jpg";

    private static CraveBroadcastFragment recreateBroadcastFragment() {
        Log.i(TAG, "Recreating BroadcastFragment");
        return new CraveBroadcastFragment();
    }

    private final static String CONTENT_ID = "ContentId";
    private final static String SCHEDULED_LIVE = "ScheduledLive";

    private boolean mIsPremium;
    private boolean mScheduled;

    private String mContentId;


    /**
     * The values go in the arguments bundle rather than fields, so onCreate can read them back
     * when the framework recreates the fragment.
     */
    public static CraveBroadcastFragment getInstance(String contentId, boolean scheduled) {
        Bundle bundle = new Bundle();
        bundle.putString(CONTENT_ID, contentId);
        bundle.putBoolean(SCHEDULED_LIVE, scheduled);

        CraveBroadcastFragment mFragment = recreateBroadcastFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    private FrameLayout mFrameLayout;
    private View mView;

    private GLCameraEncoderView mCameraView;
    private Broadcaster mBroadcaster;

    /**
     * Set to true only in onPause, when an active recording is stopped there; nothing shown resets
     * it.
     */
    private boolean mStoppedInBackground;

    /**
     * Registered for accelerometer updates in onResume and unregistered in onPause.
     */
    private SensorEventListener mOrientationListener = new RotationHintListener(CraveBroadcastFragment.this);

    /**
     * showMessage receives error text, and an empty string when a broadcast was stopped while in
     * the background.
     */
    public interface ServerResponseListener {
        void showMessage(String message);

        void onStopResponse(PublishPostResponse response);
    }

    /**
     * Written by LiveDetailsCallback before it calls inflateLayout, because setupBroadcaster
     * passes this configuration to the Broadcaster constructor.
     */
    BroadcasterConfiguration mBroadcasterConfiguration;
    BroadcastListener mLanbeVioListener;
    private Broadcaster.BroadcasterListener mBroadcasterListener;
    ServerResponseListener mServerResponseListener;
    private GLCameraEncoderView.OnCameraReadyListener mCameraReadyListener;
    private ProgressWheel mProgressWheel;
    /**
     * Set by stopRecording so that onDestroy does not kill a broadcaster whose stop has already
     * begun.
     */
    private boolean mStoppingInProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger2.log("CraveBroadcastFragment" , "onCreate() called");
        super.onCreate(savedInstanceState);
        // Assumes non-null arguments, so the fragment must be created through getInstance.
        mContentId = getArguments().getString(CONTENT_ID);
        mScheduled = getArguments().getBoolean(SCHEDULED_LIVE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The lock to portrait matters: setupBroadcaster builds a broadcaster only while the
        // configuration is portrait.
        getActivity().setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("CraveBroadcastFragment" , "onResume() called");
        // Still null until the live-details response has arrived and inflateLayout has run.
        if (mBroadcaster != null)
            mBroadcaster.onHostActivityResumed();
        startMonitoringOrientation();

        // The empty message tells the host that the broadcast ended while the fragment was in the
        // background.
        if (mStoppedInBackground && mServerResponseListener != null) {
            mServerResponseListener.showMessage("");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("CraveBroadcastFragment" , "onPause() called");
        if (mBroadcaster != null) {
            // A recording broadcaster is stopped and discarded, not paused. onResume does not
            // rebuild it, because only inflateLayout calls setupBroadcaster.
            if (mBroadcaster.isRecording()) {
                mStoppedInBackground = true;
                Logger2.log("BroadcasterFragment", "Stopped in background.");
                stopRecording();
                mBroadcaster = null;
            } else {
                mBroadcaster.onHostActivityPaused();
            }
        }
        stopMonitoringOrientation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("CraveBroadcastFragment" , "onDestroy() called");

        // The broadcaster is killed only when it is idle and no stop is pending. A broadcaster
        // stopped through stopRecording has already been released by stopBroadcasting.
        if (mBroadcaster != null && !mBroadcaster.isRecording() &&
                !mStoppingInProgress) {
            mBroadcaster.kill();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // An empty container is returned at first; inflateLayout adds the real layout once the
        // live details arrive.
        mFrameLayout = new FrameLayout(getContext());
        return mFrameLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The camera layout is inflated later, from LiveDetailsCallback.onSuccess, and only if the
        // returned configuration is valid.
        requestForLiveDetails();
    }

    /**
     * Order matters here: mView must exist before setupBroadcaster uses its context, and
     * mCameraReadyListener must already be set by the host.
     */
    final void inflateLayout() {
        mView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_crave_broadcast, null);
        mCameraView = (GLCameraEncoderView) mView.findViewById(R.id.cameraPreview);
        mCameraView.setKeepScreenOn(true);
        mCameraView.setOnCameraReadyListener(mCameraReadyListener);

        mProgressWheel = (ProgressWheel) mView.findViewById(R.id.progress_wheel);

        setupBroadcaster();
        // Null if the device was not in portrait or if building the Broadcaster threw an
        // IOException.
        if (mBroadcaster != null)
            mBroadcaster.setPreviewDisplay(mCameraView);
        mFrameLayout.addView(mView);
    }

    public void setBroadcastServerResponseListener(ServerResponseListener listener) {
        mServerResponseListener = listener;
    }

    public void setLanbeVioBroadcastListener(BroadcastListener listener) {
        mLanbeVioListener = listener;
    }

    public void setBroadcasterBroadcasterListener(Broadcaster.BroadcasterListener listener) {
        mBroadcasterListener = listener;
    }

    public void setOnCameraReadyListener(GLCameraEncoderView.OnCameraReadyListener listener) {
        mCameraReadyListener = listener;
    }

    public void setPremium(boolean isPremium) {
        this.mIsPremium = isPremium;
    }

    public void startRecording() {
        if (mBroadcaster != null) {
            showLoading(true);
            mBroadcaster.startRecording();
            // Deleting the old thumbnail lets onThumbnailWritten, which writes only when the file
            // is missing, store the first thumbnail of this broadcast.
            getThumbFile().delete();
        }
    }

    public boolean isStoppedInBackground() {
        return mStoppedInBackground;
    }

    public boolean isRecording() {
        // Reports false when no broadcaster exists, for example after onPause discarded it.
        return mBroadcaster != null ? mBroadcaster.isRecording() : false;
    }

    public void stopRecording() {
        if (mBroadcaster != null && mBroadcaster.isRecording()) {
            // Hides the progress wheel. The stop flag is set before stopBroadcasting, so onDestroy
            // will not kill the broadcaster while it stops.
            showLoading(false);
            mStoppingInProgress = true;
            stopBroadcasting();
        }
    }

    public void changeCamera() {
        if (mBroadcaster != null)
            mBroadcaster.requestOtherCamera();
    }

    public void toggleFlash() {
        if (mBroadcaster != null)
            mBroadcaster.toggleFlash();
    }

    public void requestThumbnail() {
        if (mBroadcaster != null)
            mBroadcaster.requestThumbnail();
    }

    protected void setupBroadcaster() {
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mBroadcaster == null) {
                try {
                    // The session config is read from Lanbevio and then cleared, so each one is
                    // used for a single Broadcaster. On IOException the error is logged and
                    // mBroadcaster stays null.
                    mBroadcaster = new Broadcaster(mView.getContext(), Lanbevio.getSessionConfig(),mBroadcasterConfiguration);
                    if (mBroadcasterListener != null)
                        mBroadcaster.setBroadcasterListener(mBroadcasterListener);
                    // Registering on the event bus is what delivers the @Subscribe handlers below.
                    mBroadcaster.getEventBus().register(this);
                    // LiveDetailsCallback installed this listener in Lanbevio from
                    // mLanbeVioListener, if the host supplied one.
                    mBroadcaster.setBroadcastListener(Lanbevio.getBroadcastListener());

                    Lanbevio.clearSessionConfig();

                } catch (IOException e) {
                    Log.e(TAG, "Unable to create Broadcaster. Could be trouble creating MediaCodec encoder.", e);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        String spinnerTag = (String) parent.getTag();
        // The spinner position is passed straight through as the filter index.
        if (spinnerTag.compareTo("filter") == 0) {
            mBroadcaster.applyFilter(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @com.google.common.eventbus.Subscribe
    public void onBroadcastIsBuffering(BroadcastIsBufferingEvent e) {
        // UI work is posted to the UI thread, and it is skipped once the fragment is no longer
        // attached to an activity.
        if (getActivity() != null)
            getActivity().runOnUiThread(new BroadcastLoadingHider(this));
    }

    @com.google.common.eventbus.Subscribe
    public void onBroadcastIsLive(BroadcastIsLiveEvent e) {
        if (getActivity() != null)
            getActivity().runOnUiThread(new BroadcastLoadingTask(this));
    }

    @com.google.common.eventbus.Subscribe
    public void onThumbnailWritten(ThumbnailWrittenEvent event) {
        try {
            File tempThumbnail = event.getThumbnailFile();
            if (tempThumbnail != null) {
                File liveThumb = getThumbFile();
                // Only the first thumbnail after startRecording is kept; later ones are ignored
                // while the file exists.
                if (!liveThumb.exists()) {
                    liveThumb.createNewFile();
                    FileUtils.copy(tempThumbnail, liveThumb);
                }
            }
        } catch (Exception e) {
            // Any failure while creating or copying the file is logged and ignored.
            Log.i(TAG, "Error writing thumbanil: ", e);
        }
    }

    private File getThumbFile() {
        File liveThumb = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // For example, if the Pictures directory is /sdcard/Pictures, the result is
        // /sdcard/Pictures/live_thumb.jpg.
        return new File(liveThumb.getPath() + THUMB_PATH);
    }

    public void stopBroadcasting() {
        // Does nothing unless recording; otherwise it stops recording and then releases the
        // broadcaster.
        if (mBroadcaster.isRecording()) {
            mBroadcaster.stopRecording();
            mBroadcaster.release();
        }
    }

    @SuppressWarnings("deprecation")
    protected void startMonitoringOrientation() {
        if (getActivity() != null) {
            SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            // Accelerometer samples at the normal delay feed RotationHintListener.
            sensorManager.registerListener(mOrientationListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    protected void stopMonitoringOrientation() {
        if (getActivity() != null) {
            View leftHint = getActivity().findViewById(R.id.rotateDeviceHintLeft);
            View rightHint = getActivity().findViewById(R.id.rotateDeviceHintRight);
            // Both rotation hints are hidden only if both views exist in the activity's layout.
            if (leftHint != null && rightHint != null) {
                leftHint.setVisibility(View.GONE);
                rightHint.setVisibility(View.GONE);
            }
            SensorManager sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(mOrientationListener);
        }
    }

    /**
     * mProgressWheel is assigned in inflateLayout, so this must not be called before the layout is
     * inflated.
     */
    final void showLoading(boolean show) {
        if (show) {
            mProgressWheel.setVisibility(View.VISIBLE);
        } else {
            mProgressWheel.setVisibility(View.GONE);
        }
    }

    private void requestForLiveDetails() {
        RequestBuilder request = LiveDetailsRequest.create(mContentId);
        send(request, new LiveDetailsCallback(this));
    }

    /**
     * A one-shot guard: each fragment instance sends at most one start request.
     */
    private boolean mLiveStartRequestSent;

    public void sendBroadcastStartRequest() {
        if (!mLiveStartRequestSent) {
            mLiveStartRequestSent = true;
            // A scheduled live always sends false for premium; otherwise the value given to
            // setPremium is sent.
            RequestBuilder request = mScheduled ? LiveStartRequest.create(mContentId, false) : LiveStartRequest.create(mContentId, mIsPremium);
            send(request, new BroadcastStartCallback(this));
        }
    }

    /**
     * A one-shot guard: each fragment instance sends at most one stop request.
     */
    boolean mLiveStopRequestSent;

    public void sendBroadcastStopRequest() {
        if (!mLiveStopRequestSent) {
            mLiveStopRequestSent = true;
            LiveStopRequest request = LiveStopRequest.create(mContentId);
            request.setPost(true);
            send(request, new BroadcastStopCallback(this));
        }
    }

}
