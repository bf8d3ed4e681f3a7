/*
 * Builds its four children in code: a start handle at the top left, a selection bar and a playhead
 * under it, and an end handle at the right below the bar. Seconds become pixels through
 * secondsPerPixel, which is duration divided by barWidth. Until both a width and a duration are
 * known, that scale stays 0 and nothing is placed.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

// Two-handle range selector over a video timeline, in seconds, with a playhead
public class VideoRangeBarView extends RelativeLayout {
    final ImageView startHandleImage, endHandleImage;
    final View startHandle, endHandle;
    private final View selection, playhead;
    int startTouchOffset, endTouchOffset, barWidth;
    /**
     * All in seconds except secondsPerPixel, the scale between seconds and bar pixels.
     */
    double secondsPerPixel, duration, minRange, maxRange, rangeStart, rangeEnd;
    RangeListener rangeListener;

    public VideoRangeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density rounded to whole pixels per dp: 2.625 becomes 3, so the bars are 24 px tall.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        startHandle = startHandleImage = new ImageView(context);
        // Given an id because the selection and playhead are laid out below it.
        startHandleImage.setId(View.generateViewId());
        startHandleImage.setImageResource(R.drawable.distributer_trim_top_btn);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(startHandle, lp);

        selection = new View(context);
        selection.setId(View.generateViewId());
        selection.setBackgroundColor(getResources().getColor(R.color.trimmer_borders));
        // Starts 0 wide; updateSelection sets its margin and width.
        lp = new LayoutParams(0, 8 * dp);
        lp.addRule(BELOW, startHandle.getId());
        addView(selection, lp);

        playhead = new View(context);
        playhead.setBackgroundColor(Color.WHITE);
        lp = new LayoutParams(2 * dp, 8 * dp);
        lp.addRule(BELOW, startHandle.getId());
        addView(playhead, lp);

        endHandle = endHandleImage = new ImageView(context);
        endHandleImage.setImageResource(R.drawable.distributer_trim_bottom_btn);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(BELOW, selection.getId());
        addView(endHandle, lp);

        startHandle.setOnTouchListener(new LeftHandleTouchListener(this));
        endHandle.setOnTouchListener(new RightHandleTouchListener(this));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w;
        // Posted, so layoutRange runs later on the UI thread rather than inside this size change.
        post(this::layoutRange);
    }

    public void setVideoLength(double length) {
        duration = length;
        layoutRange();
    }

    public double getVideoLength() {
        return duration;
    }

    public void setMaxRange(double max) {
        maxRange = max;
    }

    public void setMinRange(double min) {
        minRange = min;
    }

    public void reset() {
        // With duration 30 and maxRange 15, the range becomes 0 to 15; a maxRange of 0 or less
        // selects the whole video.
        setRange(0, maxRange > 0 ? Math.min(maxRange, duration) : duration);
    }

    public void setRange(double start, double end) {
        // Stored as given; minRange and maxRange are not applied here.
        rangeStart = start;
        rangeEnd = end;
        layoutRange();
    }

    public void setStartTime(double start) {
        setRange(start, rangeEnd);
    }

    public void setEndTime(double end) {
        setRange(rangeStart, end);
    }

    public void setCurrentPosition(double position) {
        // Example: a duration of 60 s on a 600 px bar gives 0.1 s per pixel, so 12.5 s puts the
        // playhead at 125 px.
        if (secondsPerPixel > 0) {
            LayoutParams lp = (LayoutParams) playhead.getLayoutParams();
            lp.leftMargin = (int) (position / secondsPerPixel);
            playhead.setLayoutParams(lp);
        }
    }

    // Drags of the handles are reported as the user's changes
    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        // The wrapper implements only onRangeChanged, so onRangeSelected stays the empty default
        // for listeners set here; passing null clears it.
        rangeListener = listener == null ? null : (start, end) -> listener.onRangeChanged(start, end, true);
    }

    // Places the handles and the selection for the current range
    private void layoutRange() {
        // Zero width or zero duration leaves secondsPerPixel at 0, and nothing is moved until both
        // are known.
        secondsPerPixel = barWidth > 0 ? duration / barWidth : 0;
        if (secondsPerPixel > 0) {
            LayoutParams lp = (LayoutParams) startHandle.getLayoutParams();
            // Centers the handle on the start point: 10 s at 0.1 s per pixel is 100 px, minus half
            // the handle's measured width.
            lp.leftMargin = (int) (rangeStart / secondsPerPixel) - startHandle.getMeasuredWidth() / 2;
            startHandle.setLayoutParams(lp);
            lp = (LayoutParams) endHandle.getLayoutParams();
            // Measured from the right edge: an end of 45 s in 60 s at 0.1 s per pixel is 150 px
            // from the right, minus half the handle's width.
            lp.rightMargin = (int) ((duration - rangeEnd) / secondsPerPixel) - endHandle.getMeasuredWidth() / 2;
            endHandle.setLayoutParams(lp);
            updateSelection();
        }
    }

    void updateSelection() {
        if (secondsPerPixel > 0) {
            LayoutParams lp = (LayoutParams) selection.getLayoutParams();
            // With start 10, end 45 and 0.1 s per pixel, the bar starts at 100 px and is 350 px
            // wide.
            lp.leftMargin = (int) (rangeStart / secondsPerPixel);
            lp.width = (int) ((rangeEnd - rangeStart) / secondsPerPixel);
            selection.setLayoutParams(lp);
        }
    }

    public interface OnRangeChangedListener {
        void onRangeChanged(double start, double end, boolean isUser);
    }

    public interface RangeListener {
        void onRangeChanged(double start, double end);

        // The handle was let go
        default void onRangeSelected() {
        }
    }
}
