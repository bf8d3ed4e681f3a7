/*
 * Shows a video card that plays through the StreamPlayer from its layout, with a title over a
 * shadow, a duration, a view count, a play button, an equalizer image and an error overlay.
 * bindViews hands this view to the listener objects for the equalizer container, the player and
 * the play button, and the click and progress listeners set here are kept in package-private
 * fields. The remaining methods show, hide or fill those views, and resetProgress seeks the player
 * back to the start.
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
import syvivel.labs.crave.gif.Helpers;

public class CardsVideoMedia extends CardMediaView {

    public interface VideoClickListener {
        void onVideoClick();
    }

    /**
     * Package-private, unlike most views here, so the same-package listener classes can reach
     * them.
     */
    VideoClickListener clickListener;
    StreamPlayer player;

    private RelativeLayout equalizeContainer;
    ImageView equalizeAnimation;
    private TextView titleText;
    private View shadow;
    private TextView durationText;
    private TextView viewsCountText;
    private ImageView playButton;
    private RelativeLayout errorLayout;
    VideoProgressListener progressListener;
    boolean centered = true;

    public interface VideoProgressListener {
        void onCompletion();

        void onVideoSizeChanged(int width, int height);

        void onProgressChanged(int position, int bufferPercentage);
    }

    public CardsVideoMedia(Context context) {
        super(context);
    }

    public CardsVideoMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardsVideoMedia(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View createLayout() {
        return LayoutInflater.from(getContext()).inflate(R.layout.post_video_cards, null);
    }

    @Override
    protected void bindViews() {
        errorLayout = (RelativeLayout) getLayout().findViewById(R.id.errorLayout);
        equalizeAnimation = (ImageView) getLayout().findViewById(R.id.equalizeAnimation);
        equalizeContainer = (RelativeLayout) getLayout().findViewById(R.id.equalizeAnimationContainer);
        player = (StreamPlayer) getLayout().findViewById(R.id.streamPlayer);
        titleText = (TextView) getLayout().findViewById(R.id.videoTitle);
        shadow = getLayout().findViewById(R.id.videoShadow);
        durationText = (TextView) getLayout().findViewById(R.id.videoDuration);
        viewsCountText = (TextView) getLayout().findViewById(R.id.views_count);
        playButton = (ImageView) getLayout().findViewById(R.id.imgPlay);
        // The equalizer starts invisible; hideEqualizer and resetProgress return it to that state.
        equalizeAnimation.setVisibility(INVISIBLE);

        equalizeContainer.setOnClickListener(new VideoMediaEqualizerClickListener(this));

        player.setPlayerListener(new VideoMediaStreamListener(this));

        playButton.setOnClickListener(new VideoMediaClickListener(this));
    }

    public void setVideoMediaClickListener(VideoClickListener listener) {
        clickListener = listener;
    }

    public void setVideoTitle(String title) {
        if (null != titleText) {
            titleText.setText(title);
        }
    }

    /**
     * Title and shadow are shown or hidden together, and only when both were found in the layout.
     */
    public void showTitle() {
        if (null != titleText && null != shadow) {
            shadow.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public void hideTitle() {
        if (null != titleText && null != shadow) {
            shadow.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
    }

    public void setViewCount(int viewCount) {
        String count = String.valueOf(viewCount);
        // Each literal %s in the resource string is replaced by the decimal count, so 1500 appears
        // as 1500 in the text; the count then stays visible until hideViewsCount.
        viewsCountText.setText(getResources().getString(R.string.video_views_count).replace("%s", count));
        viewsCountText.setVisibility(View.VISIBLE);
    }

    public void hideViewsCount() {
        viewsCountText.setVisibility(View.GONE);
    }

    public void setDuration(int seconds) {
        // Cleared first, so zero or a negative duration leaves the text empty rather than keeping
        // a previous card's value.
        durationText.setText("");
        if (seconds > 0) {
            durationText.setText(Helpers.formatDuration(seconds));
        }
    }

    public StreamPlayer getPlayer() {
        return player;
    }

    public void setOnCenter(boolean onCenter) {
    }

    /**
     * The error overlay calls are null-guarded, unlike the equalizer and view-count calls, which
     * assume bindViews found those views.
     */
    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(GONE);
        }
    }

    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(VISIBLE);
        }
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void hideEqualizer() {
        equalizeAnimation.setVisibility(INVISIBLE);
    }

    public void resetProgress() {
        player.seekTo(0);
        hideEqualizer();
    }

    public void showThumbnail() {
        hideError();
    }

    public void setVideoProgressListener(VideoProgressListener progressListener) {
        this.progressListener = progressListener;
    }


}
