/*
 * Adds the broadcaster's controls to the live chat: a record button, a settings panel with mute,
 * flash, camera flip and premium toggles, and a countdown shown before going live. Pressing record
 * while not streaming shows the countdown, and when LiveCounterListener sees it reach zero,
 * onCountdownFinished hides the premium button and notifies the BroadcastListener2. The streaming
 * flag changes only through startStreaming and stopStreaming, which swap the record icon, hide or
 * show the close button and drive the live timer from LiveChatFragment2. Camera actions go to the
 * CameraEncoder given to setEncoder, and the panel's icons are refreshed each time it opens.
 */
package syvivel.labs.crave.fragments.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import io.lanbevio.sdk.av.CameraEncoder;

import java.util.Date;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.ServerConfiguration;
import syvivel.labs.crave.customviews.LiveCounter;

public class LiveBroadcasterChatFragment extends LiveChatFragment2 {
    private static final String TAG = LiveBroadcasterChatFragment.class.getSimpleName();

    /**
     * Receives recording, premium and countdown events; every call site checks it for null, so
     * events are dropped until setBroadcastListener runs.
     */
    private BroadcastListener2 broadcastListener;
    /**
     * Set only through setEncoder. The flash and flip buttons are reachable only in the settings
     * panel, and opening the panel hides both when this is null.
     */
    private CameraEncoder cameraEncoder;
    /**
     * Package-private so LiveCounterListener can recolor and reset it during the countdown, and
     * the same holds for counterLayout.
     */
    LiveCounter liveCounter;

    private ImageView recordButton;
    private View settingsLayout;
    private ImageView settingsButton;
    private ImageView muteButton;
    private ImageView flashButton;
    private ImageView flipCameraButton;
    private ImageView premiumButton;
    RelativeLayout counterLayout;

    /**
     * Each control has a normal and a selected drawable, all loaded once in onViewCreated and
     * swapped in by the update methods.
     */
    private Drawable muteDrawable;
    private Drawable muteSelectedDrawable;

    private Drawable flashDrawable;
    private Drawable flashSelectedDrawable;

    private Drawable switchCameraDrawable;
    private Drawable switchCameraSelectedDrawable;

    private Drawable premiumDrawable;
    private Drawable premiumSelectedDrawable;

    /**
     * Mirrors the microphone mute that toggleMute applies; it starts false, so the first toggle
     * mutes.
     */
    private boolean muted;
    /**
     * True between startStreaming and stopStreaming; toggleRecording and updatePremiumIcon branch
     * on it.
     */
    private boolean streaming;
    private boolean premiumActive;

    /**
     * The keys stored here are read by updatePremiumIcon and by shareLive in LiveChatFragment2.
     * setRetainInstance keeps this instance, with its flags and encoder, across configuration
     * changes.
     */
    public static LiveBroadcasterChatFragment newInstance(String contentId,
                                                          boolean isScheduled) {
        Bundle bundle = new Bundle();
        bundle.putString("ContentId", contentId);
        bundle.putBoolean("ScheduledLive", isScheduled);
        LiveBroadcasterChatFragment fragment = new LiveBroadcasterChatFragment();
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        return fragment;
    }

    public LiveBroadcasterChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This layout must also hold the views that LiveChatFragment2 looks up, since its
        // onViewCreated runs against the same view.
        return inflater.inflate(R.layout.fragment_live_broadcaster_chat, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // The base call must come first because it assigns shareButton and the timer views used
        // below.
        super.onViewCreated(v, savedInstanceState);

        recordButton = (ImageView) v.findViewById(R.id.app_chat_fragment_button_record);
        settingsLayout = v.findViewById(R.id.app_chat_fragment_layout_settings_options);
        settingsButton = (ImageView) v.findViewById(R.id.app_chat_fragment_button_settings);
        muteButton = (ImageView) v.findViewById(R.id.app_chat_fragment_button_mute);
        flashButton = (ImageView) v.findViewById(R.id.app_chat_fragment_button_flash);
        flipCameraButton = (ImageView) v.findViewById(R.id.app_chat_fragment_button_flip_camera);
        premiumButton = (ImageView) v.findViewById(R.id.app_chat_fragment_button_premium);
        liveCounter = (LiveCounter) v.findViewById(R.id.liveCounter);
        counterLayout = (RelativeLayout) v.findViewById(R.id.app_chat_fragment_layout_live_counter);
        // The countdown stays hidden until showCountdown makes it visible.
        counterLayout.setVisibility(View.GONE);

        settingsLayout.setVisibility(View.GONE);

        recordButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        flipCameraButton.setOnClickListener(this);
        premiumButton.setOnClickListener(this);

        muteDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.live_view_camera_volume_button_selector);
        muteSelectedDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.live_view_camera_volume_button_selected_selector);

        flashDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.live_view_camera_flash_button_selector);
        flashSelectedDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.live_view_camera_flash_button_selected_selector);

        switchCameraDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.live_view_camera_switch_button_selector);
        switchCameraSelectedDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.live_view_camera_switch_button_selected_selector);
        premiumDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.monoetization_live_stream_button);
        premiumSelectedDrawable = ContextCompat.getDrawable(getActivity(),
                R.drawable.monoetization_live_stream_button_selected);

        // The timer and live icon stay hidden until startStreaming calls startLive.
        hideLiveTimer();
    }

    public void setBroadcastListener(BroadcastListener2 listener) {
        broadcastListener = listener;
    }

    @Override
    public void onClick(View v) {
        // LiveChatFragment2 handles the share and like ids first, and the switch below handles
        // this class's own buttons.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.app_chat_fragment_button_settings:
                toggleSettings();
                return;
            case R.id.app_chat_fragment_button_mute:
                onMuteClicked();
                return;
            case R.id.app_chat_fragment_button_flash:
                onFlashClicked();
                return;
            case R.id.app_chat_fragment_button_flip_camera:
                onFlipClicked();
                return;
            case R.id.app_chat_fragment_button_premium:
                onPremiumClicked();
                return;
            case R.id.app_chat_fragment_button_record:
                toggleRecording();
                return;
            default:
                return;
        }
    }

    public void showCountdown() {
        counterLayout.setVisibility(View.VISIBLE);

        // The listener gets each count and, at zero or below, hides this layout again and calls
        // onCountdownFinished.
        liveCounter.startCountdown(1000L, new LiveCounterListener(this));
    }

    /**
     * Because updatePremiumIcon changes nothing while streaming is true, the premium button hidden
     * here stays hidden once streaming has started.
     */
    final void onCountdownFinished() {
        premiumButton.setVisibility(View.GONE);
        if (broadcastListener != null) {
            broadcastListener.onCountdownCompleted();
        }
    }

    /**
     * This only notifies the listener; streaming and the record icon stay as they are until
     * stopStreaming is called.
     */
    private void stopRecording() {
        if (broadcastListener != null) {
            broadcastListener.onRecordingStopped();
        }
    }

    public void toggleRecording() {
        if (streaming) {
            stopRecording();
        } else {
            showCountdown();
        }
    }

    /**
     * Icons are refreshed on each opening because mute, camera and flash state may have changed
     * while the panel was closed.
     */
    public void toggleSettings() {
        if (settingsLayout.getVisibility() == View.VISIBLE) {
            settingsLayout.setVisibility(View.GONE);
        } else {
            settingsLayout.setVisibility(View.VISIBLE);
            updateMuteIcon();
            updateFlashIcon();
            updateFlipIcon();
            updatePremiumIcon();
        }
    }

    /**
     * Each settings action applies its change, redraws only its own icon and then closes the
     * panel; the other three handlers below follow the same order.
     */
    private void onMuteClicked() {
        toggleMute();
        updateMuteIcon();
        settingsLayout.setVisibility(View.GONE);
    }

    private void onFlashClicked() {
        toggleFlash();
        updateFlashIcon();
        settingsLayout.setVisibility(View.GONE);
    }

    private void onFlipClicked() {
        flipCamera();
        updateFlipIcon();
        settingsLayout.setVisibility(View.GONE);
    }

    private void onPremiumClicked() {
        togglePremium();
        updatePremiumIcon();
        settingsLayout.setVisibility(View.GONE);
    }

    /**
     * The flag is flipped and the same value is passed to AudioManager.setMicrophoneMute, so the
     * two stay in step. getContext means the fragment must be attached.
     */
    public void toggleMute() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if(muted)
        {
            muted = false;
            audioManager.setMicrophoneMute(false);
        }
        else{
            muted = true;
            audioManager.setMicrophoneMute(true);
        }
    }

    private void toggleFlash() {
        cameraEncoder.toggleFlashMode();
    }

    private void flipCamera() {
        // A device reporting exactly one camera gets no switch request.
        if (Camera.getNumberOfCameras() != 1) {
            cameraEncoder.requestOtherCamera();
        }
    }

    /**
     * The flag is flipped before the listener is called, so onPremiumToggled receives the new
     * state.
     */
    private void togglePremium() {
        if(premiumActive)
        {premiumActive=false;

        }
        else {
            premiumActive=true;

        }
       if (broadcastListener != null) {
            broadcastListener.onPremiumToggled(premiumActive);
        }
    }

    private void updateMuteIcon() {
        if (muted) {
            muteButton.setImageDrawable(muteDrawable);
        } else {
            muteButton.setImageDrawable(muteSelectedDrawable);
        }
    }

    /**
     * The button is shown only for a rear camera whose flash mode is torch or off, with the
     * selected icon for torch. Any other mode, a front camera or no encoder hides it. The null
     * check comes first in each condition, so isFrontCamera never runs without an encoder.
     */
    private void updateFlashIcon() {
        if (cameraEncoder != null && !isFrontCamera() &&
                cameraEncoder.getFlashMode().matches(Camera.Parameters.FLASH_MODE_TORCH)) {
            flashButton.setVisibility(View.VISIBLE);
            flashButton.setImageDrawable(flashSelectedDrawable);
        } else if (cameraEncoder != null && !isFrontCamera() &&
                cameraEncoder.getFlashMode().matches(Camera.Parameters.FLASH_MODE_OFF)) {
            flashButton.setVisibility(View.VISIBLE);
            flashButton.setImageDrawable(flashDrawable);
        } else {
            flashButton.setVisibility(View.GONE);
        }
    }

    /**
     * The button is hidden with no encoder or a single camera; otherwise the selected icon marks
     * the front camera.
     */
    private void updateFlipIcon() {
        if ((cameraEncoder == null) || (Camera.getNumberOfCameras() == 1)) {
            flipCameraButton.setVisibility(View.GONE);
        } else {
            if (isFrontCamera()) {
                flipCameraButton.setVisibility(View.VISIBLE);
                flipCameraButton.setImageDrawable(switchCameraSelectedDrawable);
            } else {
                flipCameraButton.setVisibility(View.VISIBLE);
                flipCameraButton.setImageDrawable(switchCameraDrawable);
            }
        }
    }

    /**
     * While streaming this returns without touching the button. Otherwise the button is shown only
     * for a live that is not scheduled and only when the server configuration enables premium; for
     * example, a scheduled live hides it whatever premiumActive holds.
     */
    private void updatePremiumIcon() {
        if (!streaming) {
            boolean isScheduledLive = getArguments().getBoolean("ScheduledLive", false);
            if (!isScheduledLive && ServerConfiguration.getInstance().isPremiumEnabled()) {
                if (premiumActive) {
                    premiumButton.setImageDrawable(premiumSelectedDrawable);
                    premiumButton.setVisibility(View.VISIBLE);
                } else {
                    premiumButton.setVisibility(View.VISIBLE);
                    premiumButton.setImageDrawable(premiumDrawable);
                }
            } else {
                premiumButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the facing of the encoder's current camera id through Camera.getCameraInfo;
     * cameraEncoder must not be null here.
     */
    private boolean isFrontCamera() {
        int cameraId = cameraEncoder.getCurrentCamera();
        Camera.CameraInfo camInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, camInfo);
        return camInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public void startStreaming() {
        streaming = true;
        recordButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_view_stream_stop_selector));
        closeChatButton.setVisibility(View.GONE);
        // The timer counts from the moment streaming starts.
        startLive(new Date());
    }

    public void stopStreaming() {
        streaming = false;
        recordButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.live_view_stream_start_selector));
        closeChatButton.setVisibility(View.VISIBLE);
        // The timer is stopped but not hidden, so the last elapsed time stays on screen. startLive
        // must have run first, because liveTimer is created there.
        stopLiveTimer();
    }

    public void setEncoder(CameraEncoder encoder) {
        cameraEncoder = encoder;
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        // The record button shows only while the toolbar is hidden, and showToolbar reverses both
        // steps.
        updateTopMargin(false);
        recordButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        updateTopMargin(true);
        recordButton.setVisibility(View.GONE);
    }

    /**
     * Host callbacks. onCountdownCompleted follows the countdown reaching zero, onPremiumToggled
     * carries the new premium state, and onRecordingStopped fires when record is pressed while
     * streaming.
     */
    public interface BroadcastListener2 {

        void onRecordingStopped();

        void onPremiumToggled(boolean premiumActive);

        void onCountdownCompleted();
    }
}
