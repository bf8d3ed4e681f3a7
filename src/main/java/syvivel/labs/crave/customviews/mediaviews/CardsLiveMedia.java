/*
 * Shows a live broadcast card in one of two states: scheduled or on now. setDate stores the start
 * time and shows it formatted. setStarted then picks the state: on now shows the "now" panel and
 * the join button; scheduled shows the countdown panel, removes the image tap and starts the
 * CountingTextView toward startDate. Taps on the image container and the join button go to
 * listeners built with this view. Because the countdown reads startDate, setDate should run before
 * setStarted(false).
 */
package syvivel.labs.crave.customviews.mediaviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import syvivel.labs.crave.customviews.CountingTextView;

/**
 * Displays a Live post in the Cards View
 */
public class CardsLiveMedia extends CardMediaView {
	public interface LiveMediaListener {
		void onAction();
	}

	/**
	 * Package-visible so the click listener classes in this package can call it; it stays null
	 * until setLiveMediaListener is called.
	 */
	LiveMediaListener liveMediaListener;

	/**
	 * Static, so all instances share a single formatter. It is created on first use with the
	 * default locale at that moment, and later locale changes are not picked up.
	 */
	private static SimpleDateFormat dateFormat;

	private ImageView photoView;
	private TextView scheduleView;

    CountingTextView countdownView;

	RelativeLayout imageContainer;

	RelativeLayout timeUntilLayout;
	RelativeLayout nowLayout;

    Button joinButton;

    /**
     * Stays null until setDate receives a non-null date while scheduleView exists.
     */
    private Date startDate;


	public CardsLiveMedia(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CardsLiveMedia(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CardsLiveMedia(Context context) {
		super(context);
	}

	@Override
	protected View createLayout() {
		return LayoutInflater.from(getContext()).inflate(R.layout.post_live_cards, null);
	}

	@Override
	protected void bindViews() {
		photoView = (ImageView) getLayout().findViewById(R.id.imgPhoto);
		imageContainer = (RelativeLayout)getLayout().findViewById(R.id.imgContainer);
		scheduleView = (TextView) getLayout().findViewById(R.id.liveBroadcastSchedule);
		countdownView = (CountingTextView) getLayout().findViewById(R.id.timeUntilTextView);
		joinButton = (Button) getLayout().findViewById(R.id.joinBtn);
		timeUntilLayout = (RelativeLayout)getLayout().findViewById(R.id.timeUntilLayout);
		nowLayout = (RelativeLayout)getLayout().findViewById(R.id.nowLayout);

		imageContainer.setOnClickListener(null);
        imageContainer.setOnClickListener(new LiveMediaClickListener(this));

        joinButton.setOnClickListener(new LiveMediaSecondClickListener(this));



	}


	public void setLiveMediaListener(LiveMediaListener listener) {
		liveMediaListener = listener;
	}

	private SimpleDateFormat getDateFormatter() {
		if (dateFormat == null) {
			// In this pattern, kk is the hour from 1 to 24, so midnight prints as 24 rather than
			// 00; MMMM is the full month name in the default locale.
			dateFormat = new SimpleDateFormat("d MMMM yyyy | kk:mm", Locale.getDefault());
		}
		return dateFormat;
	}

	public void setDate(Date date) {

        // A null date is ignored and any earlier startDate is kept. The date is only stored when
        // the schedule view exists.
        if (date != null)  {
            if (scheduleView!=null){
                startDate = date;

                scheduleView.setText(getDateFormatter().format(startDate));
            }

        }
	}

	public void setStarted(boolean isStarted) {
        if(isStarted) {
            init();
        }
        else {
            attachLayout();
        }
	}

    private void init() {
        timeUntilLayout.setVisibility(View.GONE);
        nowLayout.setVisibility(View.VISIBLE);
        joinButton.setVisibility(View.VISIBLE);

    }

    private void attachLayout() {

        // While the broadcast is scheduled, tapping the image does nothing; init does not reattach
        // the listener.
        imageContainer.setOnClickListener(null);
        countdownView.setHideSeconds(true);
        timeUntilLayout.setVisibility(View.VISIBLE);
        nowLayout.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);

        // The second argument is 60 * 1000L = 60,000 milliseconds, computed as a long. Seconds are
        // hidden on the line above.
        countdownView.setCountdown(startDate, 60 * 1000L);

        // Passes 15 * 60 = 900 as the alert value.
        countdownView.setAlert(15 * 60);

        // Counting events go to a listener built with this view.
        countdownView.setCountingListener(new LiveMediaCountingListener(this));

        // Counting starts only after the target, alert and listener are all set.
        countdownView.startCounting();
    }

	public void setImageUrl(String imageUrl) {
        // An empty URL, or a missing photo view, falls to the branch that loads the bundled
        // default image.
        if (!TextUtils.isEmpty(imageUrl) && photoView != null) {
            Picasso
                    .with(getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.general_cards_camera_placeholder)
                    .config(Bitmap.Config.ARGB_8888)
                    .error(R.drawable.live_post_default_image)
                    .noFade()
                    .fit()
                    .centerCrop()
                    .into(photoView);
        } else  {

            // Use Default image
            Picasso
                    .with(getContext())
                    .load(R.drawable.live_post_default_image)
                    .placeholder(R.drawable.live_post_default_image)
                    .config(Bitmap.Config.ARGB_8888)
                    .error(R.drawable.live_post_default_image)
                    .noFade()
                    .fit()
                    .centerCrop()
                    .into(photoView);
        }

	}
}
