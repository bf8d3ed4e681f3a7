/*
 * Runs the phone side of a live broadcast, joining a LiveBroadcasterChatFragment in front and a
 * CraveBroadcastFragment behind, and this activity acts as the listener for both. When the
 * countdown ends, the activity asks the background fragment to send the start request and begin
 * recording. Broadcast SDK callbacks flip the shared broadcasting flag and post UI work through
 * runOnUiThread. The flag decides whether back press asks for confirmation and whether the error
 * dialog first stops recording. When the server answers the stop, the activity moves on to
 * UploadLiveActivity.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.khittv.khittv.R;

import io.lanbevio.sdk.api.json.Stream;
import io.lanbevio.sdk.av.BroadcastListener;
import io.lanbevio.sdk.av.Broadcaster;
import io.lanbevio.sdk.av.CameraEncoder;
import io.lanbevio.sdk.exception.LanbevioException;
import io.lanbevio.sdk.view.GLCameraEncoderView;

import syvivel.labs.crave.activities.uploadcontent.UploadLiveActivity;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.fragments.CraveBroadcastFragment;
import syvivel.labs.crave.fragments.chat.LiveBroadcasterChatFragment;
import syvivel.labs.crave.network.response.PublishPostResponse;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.gif.ScreenHelper;

public class LiveBroadcasterActivity extends BaseChatActivity
        implements BroadcastListener,
        Broadcaster.BroadcasterListener,
        GLCameraEncoderView.OnCameraReadyListener,
        CraveBroadcastFragment.ServerResponseListener,
        LiveBroadcasterChatFragment.BroadcastListener2
{

    /**
     * Log tag; every broadcast callback below logs its own name under it.
     */
    private static final String TAG = LiveBroadcasterActivity.class.getSimpleName();

    /**
     * Set true only in onBroadcastStart and cleared by stop, error and stopBroadcast;
     * onBackPressed and showErrorDialog read it.
     */
    private boolean broadcasting;

    /**
     * Built at field initialisation with this activity, so it exists before onCreate runs.
     */
    private final ScreenHelper screenHelper = new ScreenHelper(this);

    /**
     * Returns null when id is empty, so callers must check the result; the two extras are read
     * back by both fragment factories below.
     */
    public static Intent newIntent(final Context context, final String id, final boolean isScheduledLive)
    {
        Intent intent = null;
        if (!TextUtils.isEmpty(id))
        {
            intent = new Intent(context, LiveBroadcasterActivity.class);
            intent.putExtra("ContentId", id);
            intent.putExtra("ScheduledLive", isScheduledLive);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The keep-screen-on window flag is added before super.onCreate, and the helper is told to
        // keep awake after it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        screenHelper.setKeepAwake(true);
    }

    @Override
    protected void createChatFragment()
    {
        final String contentId = getIntent().getStringExtra("ContentId");
        final boolean isScheduled = getIntent().getBooleanExtra("ScheduledLive", false);
        // finish() only asks for the activity to close, so the fragment below is still created
        // with the empty id.
        if (TextUtils.isEmpty(contentId))
        {
            finish();
        }
        // The chat fragment gets this activity both as its general listener and as its broadcast
        // listener, which supplies the countdown, premium and stop callbacks.
        chatFragment = LiveBroadcasterChatFragment.newInstance(contentId, isScheduled);
        chatFragment.setListener(this);
        ((LiveBroadcasterChatFragment) chatFragment).setBroadcastListener(this);
    }

    @Override
    protected void createBackgroundFragment()
    {
        final String contentId = getIntent().getStringExtra("ContentId");
        final boolean isScheduled = getIntent().getBooleanExtra("ScheduledLive", false);
        if (TextUtils.isEmpty(contentId))
        {
            finish();
        }
        // The background fragment gets this activity in four listener roles: broadcaster events,
        // SDK broadcast events, server responses and camera readiness.
        backgroundFragment = CraveBroadcastFragment.getInstance(contentId, isScheduled);
        ((CraveBroadcastFragment) backgroundFragment).setBroadcasterBroadcasterListener(this);
        ((CraveBroadcastFragment) backgroundFragment).setLanbeVioBroadcastListener(this);
        ((CraveBroadcastFragment) backgroundFragment).setBroadcastServerResponseListener(this);
        ((CraveBroadcastFragment) backgroundFragment).setOnCameraReadyListener(this);
    }

    /**
     * The start request is sent before recording begins.
     */
    @Override
    public void onCountdownCompleted()
    {
        ((CraveBroadcastFragment) backgroundFragment).sendBroadcastStartRequest();
        ((CraveBroadcastFragment) backgroundFragment).startRecording();
    }

    /**
     * Only clears the flag; it does not stop recording or the stream.
     */
    final void stopBroadcast()
    {
        broadcasting = false;
    }

    @Override
    public void onRecordingStopped()
    {
        // A stop from the chat side is not acted on directly; the user must confirm in the dialog
        // first.
        confirmStopBroadcast();
    }

    @Override
    public void onPremiumToggled(final boolean isPremium)
    {
        ((CraveBroadcastFragment) backgroundFragment).setPremium(isPremium);
    }

    @Override
    public void onBroadcastStart()
    {
        Log.d(TAG, "onBroadcastStart");
        // The flag is set before the UI runnable is queued, so a back press from then on asks for
        // confirmation.
        broadcasting = true;
        runOnUiThread(new BroadcasterFragmentRunnable(this));
    }

    @Override
    public void onBroadcastLive(Stream stream)
    {
        Log.d(TAG, "onBroadcastLive");
    }

    @Override
    public void onBroadcastStop()
    {
        Log.d(TAG, "onBroadcastStop");
        broadcasting = false;
        runOnUiThread(new BroadcastStopRunnable(this));
    }

    /**
     * An error clears the flag but shows no UI here.
     */
    @Override
    public void onBroadcastError(LanbevioException error)
    {
        Log.d(TAG, "onBroadcastError");
        broadcasting = false;
    }

    @Override
    public void onPendingQueuedFiles()
    {
        Log.d(TAG, "onPendingQueuedFiles");
    }

    @Override
    public void onLatencyIssue()
    {
        Log.d(TAG, "onLatencyIssue");
        // Each quality callback hands its UI change to a runnable on the main thread: latency
        // shows a network warning, fatal and no-error update the broadcaster state.
        runOnUiThread(new NetworkErrorRunnable(this));
    }

    @Override
    public void onFatalIssue()
    {
        Log.d(TAG, "onFatalIssue");
        runOnUiThread(new BroadcasterUpdateRunnable(this));
    }

    @Override
    public void onNoErrors()
    {
        Log.d(TAG, "onNoErrors");
        runOnUiThread(new BroadcasterStateRunnable(this));
    }

    @Override
    public void onStopResponse(PublishPostResponse response)
    {
        // Assumes the posted media is a Video; the post id, media id and title become the extras
        // for the upload screen.
        final Video media = (Video)response.getPost().getMedia();
        final String postId = response.getPost().getEntityId();
        final String title = media.getTitle();
        final Intent intent = UploadLiveActivity.createIntent(this, postId, media.getId(), title);
        // The activity finishes on both branches; it goes to UploadLiveActivity first only when
        // the intent could be built.
        if (intent != null)
        {
            startActivity(intent);
            finish();
        }
        else
        {
            finish();
        }
    }

    @Override
    public void showMessage(String message)
    {
        // The message text is ignored; the generic broadcast error dialog is always shown.
        showErrorDialog();
    }

    @Override
    public void onCameraReady(final CameraEncoder encoder)
    {
        ((LiveBroadcasterChatFragment)chatFragment).setEncoder(encoder);
    }

    @Override
    public void onBackPressed()
    {
        // While live, back press opens the stop confirmation instead of leaving.
        if (broadcasting)
        {
            confirmStopBroadcast();
        }
        else
        {
            super.onBackPressed();
        }
    }

    ///////////////////////////////
    //                           //
    //   Dialogs                 //
    //                           //
    ///////////////////////////////
    public void showErrorDialog()
    {
        // Recording is stopped only if a broadcast is live, the fragment exists and it reports
        // recording; then the dialog is shown in all cases.
        if (broadcasting && backgroundFragment != null)
        {
            if (((CraveBroadcastFragment) backgroundFragment).isRecording())
            {
                ((CraveBroadcastFragment) backgroundFragment).stopRecording();
            }
        }
        DialogUtils.showDialog(this,
                R.string.error_broadcast_title,
                R.string.error_broadcast,
                R.string.error_ok,
                new BroadcasterExitDialogCallback(this));
    }

    /**
     * Yes and no answers are handled by BroadcasterStopDialogCallback; both buttons share the feed
     * tab colour.
     */
    public void confirmStopBroadcast()
    {
        new com.afollestad.materialdialogs.MaterialDialog.Builder(this)
                .title(R.string.menu_stop_live_title)
                .content(R.string.menu_stop_live_content)
                .positiveText(R.string.menu_yes)
                .negativeText(R.string.menu_no)
                .positiveColor(R.color.feed_pager_tab_background)
                .negativeColor(R.color.feed_pager_tab_background)
                .callback(new BroadcasterStopDialogCallback(this))
                .build().show();

    }
}
