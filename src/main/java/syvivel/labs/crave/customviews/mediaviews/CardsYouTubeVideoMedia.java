/*
 * Shows a YouTube video card: it inflates its own layout, binds the same kinds of views and wires
 * its own listener objects to the equalizer container, the player and the play button. It has the
 * title, view count, error and progress-listener setters of the video card but no title show/hide,
 * equalizer or reset helpers. It formats the duration itself instead of calling a helper.
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.customviews.StreamPlayer;

public class CardsYouTubeVideoMedia extends CardMediaView {

    public interface YouTubeVideoClickListener {
        void onVideoClick();
    }

    /**
     * Package-private so the same-package listener classes created in bindViews can reach the
     * listener, player, equalizer and flag.
     */
    YouTubeVideoClickListener clickListener;
    StreamPlayer player;

    private RelativeLayout equalizeContainer;
    ImageView equalizeAnimation;
    private TextView titleText;
    private View shadow;
    private TextView durationText;
    private TextView viewsCountText;
    private ImageView playButton;
    private RelativeLayout errorLayout;
    YouTubeVideoProgressListener progressListener;
    boolean centered = true;

    public interface YouTubeVideoProgressListener {
        void onCompletion();

        void onVideoSizeChanged(int width, int height);

        void onProgressChanged(int position, int bufferPercentage);
    }

    public CardsYouTubeVideoMedia(Context context) {
        super(context);
    }

    public CardsYouTubeVideoMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsYouTubeVideoMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_youtube_video_cards, null);
    }

    @Override
    protected void bindViews() {
        // Lookups use the same ids as the video card but in the YouTube layout; equalizeAnimation
        // must exist, since it is hidden right away.
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        equalizeAnimation = (ImageView) getLayout().findViewById(R.id.equalizeAnimation);
        equalizeContainer = (RelativeLayout) getLayout().findViewById(R.id.equalizeAnimationContainer);
        player = (StreamPlayer) getLayout().findViewById(R.id.streamPlayer);
        titleText = (TextView) getLayout().findViewById(R.id.videoTitle);
        shadow = getLayout().findViewById(R.id.videoShadow);
        durationText = (TextView) getLayout().findViewById(R.id.videoDuration);
        viewsCountText = (TextView) getLayout().findViewById(R.id.views_count);
        playButton = (ImageView) getLayout().findViewById(R.id.imgPlay);
        equalizeAnimation.setVisibility(INVISIBLE);

        equalizeContainer.setOnClickListener(new YouTubeEqualizerClickListener(this));

        player.setPlayerListener(new YouTubeStreamListener(this));

        playButton.setOnClickListener(new YouTubeClickListener(this));
    }

    public void setVideoMediaClickListener(YouTubeVideoClickListener listener) {
        clickListener = listener;
    }

    public void setVideoTitle(String title) {
        if (null != titleText) {
            titleText.setText(title);
        }
    }

    public void setViewCount(int viewCount) {
        String count = String.valueOf(viewCount);
        // The count replaces each literal %s in the resource string and the text is made visible;
        // nothing in this class hides it again.
        viewsCountText.setText(getResources().getString(R.string.video_views_count).replace("%s", count));
        viewsCountText.setVisibility(View.VISIBLE);
    }

    public void setDuration(int seconds) {
        // Cleared first, so a duration of 0 or less shows nothing.
        durationText.setText("");
        if (seconds > 0) {
            // Splits the total into hours, minutes and seconds: 3725 gives 1, 2 and 5.
            int hours = seconds / 3600;
            int minutes = (seconds - (hours * 3600)) / 60;
            int actualSeconds = seconds - ((hours * 3600) + (minutes * 60));

            String hoursString = String.valueOf(hours);
            String minutesString = String.valueOf(minutes);
            String secondsString = String.valueOf(actualSeconds);

            // Each part under 10 gets a leading zero; parts of 10 and more, such as 12 hours, are
            // left as they are.
            if (hours < 10) {
                hoursString = "0" + hoursString;
            }
            if (minutes < 10) {
                minutesString = "0" + minutesString;
            }
            if (actualSeconds < 10) {
                secondsString = "0" + secondsString;
            }
            StringBuilder actualDurationStringBuilder = new StringBuilder();
            // Hours appear only when non-zero, so 3725 shows 01:02:05 and 65 shows 01:05.
            if (hours > 0) {
                actualDurationStringBuilder.append(hoursString).append(":");
            }
            actualDurationStringBuilder.append(minutesString).append(":").append(secondsString);
            durationText.setText(actualDurationStringBuilder.toString());
        }
    }

    public StreamPlayer getPlayer() {
        return player;
    }

    public void setOnCenter(boolean onCenter) {
    }

    /**
     * The error overlay is null-guarded; the view-count and duration setters assume their views
     * were found.
     */
    public void hideError(){
        if(errorLayout != null){
            errorLayout.setVisibility(GONE);
        }
    }

    public void showError(){
        if(errorLayout != null){
            errorLayout.setVisibility(VISIBLE);
        }
    }

    public void setVideoProgressListener(YouTubeVideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }


}
