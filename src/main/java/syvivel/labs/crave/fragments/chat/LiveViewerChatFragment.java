/*
 * Viewer side of the live chat. When the view is created it parses the live's effective start time
 * and runs the timer from that time if it has passed, or keeps the timer hidden. The host then
 * reports the live starting and stopping through onLiveStarted and onLiveStopped. The likes layout
 * shows only while the toolbar is hidden.
 */
package syvivel.labs.crave.fragments.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.khittv.khittv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.message.ChatMessage;

public class LiveViewerChatFragment extends LiveChatFragment2 {
    private static final String TAG = LiveViewerChatFragment.class.getSimpleName();

    /**
     * Set by onLiveStarted; once true, onMagicMessage stops passing messages to the base class.
     */
    private boolean ended;

    public static LiveViewerChatFragment newInstance(String contentId) {
        Bundle bundle = new Bundle();
        bundle.putString("ContentId", contentId);
        LiveViewerChatFragment fragment = new LiveViewerChatFragment();
        fragment.setArguments(bundle);
        fragment.setRetainInstance(true);
        return fragment;
    }

    public LiveViewerChatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_viewer_chat, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        setupLiveTimer();
    }

    /**
     * The pattern's Z expects a numeric zone offset. Any exception, including a string that does
     * not match, is logged and leaves the timer hidden. A start time still in the future also
     * hides it.
     */
    private void setupLiveTimer() {
        String startTime = ((LiveEntity) content.getMedia()).getEffectiveStartTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",
                Locale.getDefault());
        try {
            Date start = format.parse(startTime);
            if (start.getTime() < System.currentTimeMillis()) {
                startLive(start);
            } else {
                hideLiveTimer();
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            hideLiveTimer();
        }
    }

    public void onLiveStarted() {
        ended = true;
        // A timer already running from the parsed start time keeps its start; only a hidden timer
        // is started, counting from now.
        if(!isLiveTimerVisible()) {
            startLive(new Date());
        }
    }

    public void onLiveStopped() {
        // This relies on a timer already existing, created either in setupLiveTimer or in
        // onLiveStarted.
        stopLiveTimer();
    }

    @Override
    protected void onMagicMessage(ChatMessage last) {
        if (!ended) {
            super.onMagicMessage(last);
        }
    }

    @Override
    protected void hideToolbar() {
        super.hideToolbar();
        updateTopMargin(false);
        likesLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void showToolbar() {
        super.showToolbar();
        updateTopMargin(true);
        likesLayout.setVisibility(View.GONE);
    }
}
