/*
 * Banner announcing a live stream, hidden by default. initViews inflates the banner layout, keeps
 * the artist text, countdown and premium badge views, and routes the join button through a helper
 * listener. setStreamEntity binds an entity, toggles the premium badge, and then updateCountdown
 * either switches straight to the live state when the media reports RUNNING or starts a one-second
 * countdown to the parsed start time. Callers show or hide the banner explicitly, and
 * setOnBannerJoinClickListener makes the whole banner clickable.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.util.Date;

import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.content.LiveEntity;
import syvivel.labs.crave.gif.Helpers;

public class BannerView extends RelativeLayout {

    public interface BannerJoinListener {
        void onJoin(StreamEntity entity);
    }

    TextView artistName;
    CountingTextView countdownView;
    private ImageView premiumBadge;

    StreamEntity entity;

    BannerJoinListener listener;

    public BannerView(Context context) {
        super(context);
        initViews();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setStreamEntity(StreamEntity entity) {
        this.entity = entity;
        // The entity must be non-null, since it is dereferenced at once.
        if (this.entity.isPremium()) {
            premiumBadge.setVisibility(VISIBLE);
        } else {
            premiumBadge.setVisibility(GONE);
        }
        updateCountdown();
    }

    public void setOnBannerJoinClickListener(BannerJoinListener listener) {
        this.listener = listener;
        setOnClickListener(new BannerClickListener(this, this.listener));
    }

    private void initViews() {
        // Starts GONE, so nothing appears until show() is called.
        setVisibility(GONE);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(containerParams);

        // A separate params object gives the inflated child full width and content height inside
        // this layout.
        containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.banner_layout, null);
        contentView.setLayoutParams(containerParams);
        addView(contentView);

        artistName = (TextView) contentView.findViewById(R.id.artistName);
        countdownView = (CountingTextView) contentView.findViewById(R.id.countDownTextView);

        premiumBadge = (ImageView) contentView.findViewById(R.id.premiumBadge);

        Button joinButton = (Button) contentView.findViewById(R.id.joinBtn);
        joinButton.setOnClickListener(new BannerViewClickListener(this));
    }

    private void updateCountdown() {
        // The name line is skipped when the entity has no post; the format string gets the
        // author's full name as its argument.
        if (entity.getPost() != null && artistName != null) {
            String bannerText = getContext().getString(R.string.banner_live_in);
            artistName.setText(String.format(bannerText, this.entity.getPost().getAuthor().getFullName()));
        }

        // The cast assumes the media is a LiveEntity; any other media type throws
        // ClassCastException.
        LiveEntity live = (LiveEntity) this.entity.getMedia();
        if (live != null) {
            // The live status must be non-null, because equals is called on it.
            if (live.getLiveStatus().equals("RUNNING")) {
                showLive();
            } else {
                Date date = Helpers.parseIsoDate(live.getStartsAt());
                // Counts toward the ISO start date in 1000 ms steps; the counting listener is
                // attached before counting starts.
                countdownView.setCountdown(date, 1000L);
                countdownView.setCountingListener(new BannerCountingListener(this));
                countdownView.startCounting();
            }
        }
    }

    public StreamEntity getStreamEntity() {
        return entity;
    }

    final void showLive() {
        // Posts the switch to the live state to the view's message queue rather than running it
        // inline, so it runs on the UI thread after the current call returns.
        post(new BannerUpdateRunnable(this));
    }
}
