/*
 * Shows a small live stream player with a going-live notice that depends on how far away the
 * scheduled start is. onCreateView only inflates the layout. onResume looks up the views, chooses
 * the notice from the start time and status, prepares the player without autoplay, and one second
 * later asks the StartListener to start. Helper classes share the package-visible fields, and all
 * delayed work goes through one Handler that onStop clears.
 */
package syvivel.labs.crave.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.customviews.CountingTextView;
import syvivel.labs.crave.customviews.StreamPlayer;
import syvivel.labs.crave.gif.Logger2;
import syvivel.labs.crave.gif.TimeDifference;

/**
 * a fragment which contains a little live stream viewer
 */
public class LiveViewerFragment extends BaseFragment implements CountingTextView.CountingListener {


    private static final String TAG = LiveViewerFragment.class.getSimpleName();
	
	View rootView;
    private CountingTextView counter;
    View goingLiveContainer;
    View defaultImage;
    TextView broadcastEndedText;
    StreamPlayer player;
    private Handler handler;
    private String entityId;
    StartListener startCallback;
    PlaybackListener listener;
    private TextView goingLiveDateText;
    /**
     * PlayerListener sets this on an error and clears it when playback starts. While it is set,
     * completion does not switch to the ended state, so the scheduled reset can retry instead.
     */
    boolean hasError;

    public interface StartListener{
        void onStartRequested();
    }

    public interface PlaybackListener{
        void onPlaybackStarted();
        void onPlaybackEnded();
    }

    public static LiveViewerFragment newInstance(String entityId, String streamUrl, String start, String status) {

        LiveViewerFragment fragment = new LiveViewerFragment();
        Bundle args = new Bundle();
        args.putString("stream_url", streamUrl);
        args.putString("start_at", start);
        args.putString("entity_id", entityId);
        args.putString("status", status);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_viewer, null);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Handler is created on every resume. Because onStop removes all of its pending
        // callbacks, a queued start request, message hide or player reset is dropped once the
        // fragment stops.
        handler = new Handler();

        entityId = getArguments().getString("entity_id");

        defaultImage = rootView.findViewById(R.id.default_image);
        broadcastEndedText = (TextView) rootView.findViewById(R.id.broadcast_ended_text);

        counter = (CountingTextView) rootView.findViewById(R.id.counter);
        goingLiveContainer = rootView.findViewById(R.id.going_live_msg_container);

        goingLiveDateText = (TextView) rootView.findViewById(R.id.goingLiveSoonDate);
        String status = getArguments().getString("status");
        String startAt = getArguments().getString("start_at");
        // A missing or unparsable start time throws. The catch below logs it, and the whole notice
        // setup is skipped, leaving the layout defaults.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        try {
            Date date = sdf.parse(startAt);
            TimeDifference diff = new TimeDifference(date , new Date());
            Log.d(TAG, "DateDiffMinutes: " + diff.getMinutes());
            // Because && binds tighter than ||, this reads as "status is exactly RUNNING" or "the
            // minute difference is zero or less", and either case hides the notice.
            if(status != null && status.matches("RUNNING") || diff.getMinutes() <= 0) {
                goingLiveContainer.setVisibility(View.GONE);
            } else {
                // A difference of 45 minutes shows the formatted start date, while 12 minutes
                // shows the ticking counter instead.
                if (diff.getMinutes() > 20) {
                    //show the date for more than 20 mins
                    goingLiveContainer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.GONE);
                    goingLiveDateText.setVisibility(View.VISIBLE);
                    SimpleDateFormat sdf2 = new SimpleDateFormat("d MMMM yyyy | kk:mm", Locale.getDefault());
                    String formatted = sdf2.format(date);
                    goingLiveDateText.setText(formatted);
                } else {
                    //start the counter
                    goingLiveContainer.setVisibility(View.VISIBLE);
                    counter.setVisibility(View.VISIBLE);
                    goingLiveDateText.setVisibility(View.GONE);
                    counter.startCounting(date, 1000L);
                    counter.setAlert(900);
                    // Registering this fragment lets onFinish post HideMessageRunnable when the
                    // counter finishes.
                    counter.setCountingListener(this);
                }
            }
        } catch(Exception e){
            Logger2.log(e);
        }


        player = (StreamPlayer) rootView.findViewById(R.id.player);
        player.setUseMediaCodec(false);
        player.setPlayWhenReady(false);
        player.disableThumbnail();
        player.setPlayerListener(new PlayerListener(this));

        String url = getArguments().getString("stream_url");
        player.setVideo(url);

        // This request goes only to the StartListener, because the player was set not to play when
        // ready.
        handler.postDelayed(new StartCallbackRunnable(this), 1000);
    }

    public void pausePlayer(){
        player.advanceState();
    }

    /**
     * PlayerListener calls this each time playback starts. It requires an attached activity.
     */
    final void subscribeToChat(){
        ((CraveApplication) getActivity().getApplication()).getChatManager().setRemovedListener(new ChatListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTick(TimeDifference difference) {
        //do nothing
    }

    @Override
    public void onAlert(TimeDifference difference) {
        //do nothing
    }

    /**
     * The hide is posted to the handler rather than run directly, so a pending hide is also
     * dropped by onStop.
     */
    @Override
    public void onFinish(TimeDifference difference) {
        //hide the going-live message
        handler.post(new HideMessageRunnable(this));
    }

    /**
     * After hiding the notice and stopping the player, notifies the PlaybackListener at most once,
     * because the listener is cleared after the call.
     */
    public void showEndedState(){
        goingLiveContainer.setVisibility(View.GONE);
        player.setVisibility(View.GONE);
        player.stop();
        defaultImage.setVisibility(View.VISIBLE);
        broadcastEndedText.setVisibility(View.VISIBLE);

        if(listener != null){
            listener.onPlaybackEnded();
            listener = null;
        }
    }

    public void setListener(PlaybackListener listener){
        this.listener = listener;
    }

    public void setStartCallback(StartListener callback){
        this.startCallback = callback;
    }

    /**
     * The reset and restart happen five seconds later, and are dropped if the fragment stops
     * first.
     */
    final void resetPlayer(){
        Logger2.log("reset Player");
        handler.postDelayed(new ResetPlayerRunnable(this), 5000);
    }

    @Override
    protected String getLogsTag() {
        return "LiveViewerBackgroundFragment";
    }
}
