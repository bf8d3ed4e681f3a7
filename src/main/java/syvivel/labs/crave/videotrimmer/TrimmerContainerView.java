/*
 * A container that inflates the trimmer layout, fills its length label and account image from a
 * TrimmerConfig, and exposes the inner VideoTrimmerView. The config's start value is shown as a
 * formatted duration and also passed to the trimmer as its max length. Taps on the container go
 * through its own gesture detector and become performClick via ContainerTouchListener. Selection
 * swaps the background and separator and is passed on to the trimmer.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.khittv.khittv.R;

import java.text.DecimalFormat;

import syvivel.labs.crave.customviews.SocialAccountImageView;
import syvivel.labs.crave.entities.PlatformAccount;

public class TrimmerContainerView extends RelativeLayout {

    private VideoTrimmerView trimmerView;

    /**
     * The pattern has no required integer digit and at most one decimal: 1.5 prints "1.5", 2.0
     * prints "2" and 0.5 prints ".5".
     */
    private static DecimalFormat formatter = new DecimalFormat(".#");
    private SocialAccountImageView accountImage;
    private TextView maxLengthText;
    private TrimmerConfig configuration;
    private View separator;

    public TrimmerContainerView(Context context, TrimmerConfig initialConfiguration) {
        super(context);
        this.configuration = initialConfiguration;
        initLayout();
    }

    /**
     * Read by ContainerTouchListener; its listener returns true on tap-up, so each tap yields one
     * performClick.
     */
    GestureDetector gestureDetector;

    private void initLayout() {
        RelativeLayout trimmerView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.trimmer_container, null);
        this.trimmerView = (VideoTrimmerView) trimmerView.findViewById(R.id.trimmerView);
        accountImage = (SocialAccountImageView) trimmerView.findViewById(R.id.accountImage);
        maxLengthText = (TextView) trimmerView.findViewById(R.id.maxLengthText);
        separator = trimmerView.findViewById(R.id.separator);

        gestureDetector = new GestureDetector(getContext(), new ContainerTapListener());
        setOnTouchListener(new ContainerTouchListener(this));

        // A null configuration leaves the label and image at their layout defaults. When the
        // entity reports isRefreshing, it is cast to PlatformAccount and shows a local icon;
        // otherwise its picture URL and member type are used.
        if (configuration != null) {
            maxLengthText.setText(formatDuration(configuration.getStart()));
            this.trimmerView.setMaxLength(configuration.getStart());
            if(configuration.getEntity().isRefreshing()) {
                accountImage.setAccountImageResource(((PlatformAccount)configuration.getEntity()).getIconRes());
                accountImage.setType("local");
            } else {
                accountImage.setAccountImageUrl(configuration.getEntity().getPicture());
                accountImage.setType(configuration.getEntity().getMemberType());
            }
        }


        addView(trimmerView);
    }

    public VideoTrimmerView getTrimmerView() {
        return trimmerView;
    }

    public void setMaxSize(double length) {
        maxLengthText.setText(formatDuration(length));
    }

    /**
     * Picks the unit by threshold: values under 60 are shown as seconds, under 3600 as minutes
     * (value/60), and anything larger as hours; 90 gives "1.5" in the minutes string.
     */
    private String formatDuration(double value) {
        String duration;
        if(value < 60) {
            duration = String.format(getResources().getString(R.string.date_count_seconds), formatter.format(value));
        } else if (value < 60*60) {
            duration = String.format(getResources().getString(R.string.date_count_minutes), formatter.format(value/60));
        } else {
            duration = String.format(getResources().getString(R.string.date_count_hours), formatter.format(value/3600));
        }
        return duration;
    }

    public TrimmerConfig getConfiguration() {
        return configuration;
    }


    private class ContainerTapListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        // The trimmer's own setSelected also turns its scrolling on only while selected.
        if(isSelected) {
            setBackgroundColor(getResources().getColor(R.color.dark));
            separator.setVisibility(GONE);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
            separator.setVisibility(VISIBLE);
        }
        trimmerView.setSelected(isSelected);
    }
}
