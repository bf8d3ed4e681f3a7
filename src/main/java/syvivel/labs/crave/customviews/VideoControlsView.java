/*
 * Video player control bar with a play/pause button, seek bar, buffer bar and time labels. Its
 * package-level fields are shared with PlayPauseClickListener, SeekBarChangeListener and
 * SeekBarTouchListener, which change playing, seeking and pendingProgress and call back the
 * VideoControlsListener. The seek bar runs in milliseconds: setMaxSeek scales seconds up,
 * updateProgress takes milliseconds, and the labels show whole seconds.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class VideoControlsView extends FrameLayout {

    SeekBar seekBar;
    private ProgressBar progressBar;
    private TextView durationText;
    TextView progressText;
    private ImageView playButton;
    boolean seeking;
    boolean playing;
    VideoControlsListener listener;
    /**
     * A value of -1 means no user drag position is waiting to be sent.
     */
    int pendingProgress = -1;

    public VideoControlsView(Context context){
        super(context);
        initViews();
    }

    public VideoControlsView(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public VideoControlsView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        initViews();
    }

    protected void initViews(){
        // The view has no parent while it is being constructed, so the controls are inflated
        // without attaching and are then added here.
        addView(createControlsView(LayoutInflater.from(getContext()), (ViewGroup) getParent()));
        // The lookups search this view after the add, so a layout returned by an override of
        // createControlsView must contain these ids.
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        durationText = (TextView)findViewById(R.id.txtDuration);
        progressText = (TextView)findViewById(R.id.txtProgressTimer);
        playButton = (ImageView)findViewById(R.id.btnPlay);
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        // A maximum of 100 lets setBufferProgress take a buffered percentage directly.
        progressBar.setMax(100);
        seekBar.setOnTouchListener(new SeekBarTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    public void setMaxSeek(int secondsMax){
        // Example: 90 seconds gives a maximum of 90000, the same millisecond scale that
        // updateProgress uses.
        seekBar.setMax(secondsMax * 1000);
    }

    public void setDuration(int duration){
        durationText.setText(Helpers.formatMinutesSeconds(duration));
    }

    /**
     * Example: 75500 ms shows 75 seconds in the label and sets the bar to 75500, because integer
     * division drops the remainder.
     */
    public void updateProgress(long progress){
        int seekTo = (int)progress;
        int seconds = seekTo / 1000;
        progressText.setText(Helpers.formatMinutesSeconds(seconds));
        seekBar.setProgress(seekTo);
    }

    public void setBufferProgress(int bufferedPercentage){
        progressBar.setProgress(bufferedPercentage);
    }

    /**
     * Overridable hook that supplies the controls layout; attachToRoot is false because initViews
     * adds the result itself.
     */
    protected View createControlsView(LayoutInflater layoutInflater, ViewGroup parent){
        return layoutInflater.inflate(R.layout.video_controls_view, parent, false);
    }

    public void setVideoPlayerControlsListener(VideoControlsListener listener){
        this.listener = listener;
    }

    final void updatePlayIcon(){
        if(playing){
            playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.pause_button_selector));
        }
        else{
            playButton.setImageDrawable(android.support.v4.content.ContextCompat.getDrawable(getContext(), R.drawable.play_button_selector));
        }
    }

    /**
     * Lets the player set the icon from its own state without a tap, which also updates the flag
     * that the play/pause handler flips.
     */
    public void setPlaying(boolean playing){
        this.playing = playing;
        updatePlayIcon();
    }

    public interface VideoControlsListener{
        /**
         * Receives the seek bar progress, on the millisecond scale set by setMaxSeek.
         */
        public void onSeekTo(int posInSeconds);
        public void onSeekStarted();
        public void onSeekStopped();
        public void onPlayPauseClicked();
    }
}
