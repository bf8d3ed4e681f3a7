/*
 * A scrollable, pinch-zoomable strip of video thumbnails that selects a time range [from, to]
 * within the video's duration. updateThumbnails turns the range and the strip's pixel width into a
 * seconds-per-pixel scale, builds evenly spaced TrimPosition frames for a FrameAdapter, and
 * scrolls so that from sits at the strip's left edge. Scrolling slides the range by scale seconds
 * per pixel, and pinching widens or narrows it within maxLength and minRange; each change reaches
 * the TrimmerListener through onRangeChanged. A video source and max length must be set before a
 * measured width can trigger the first build.
 */
package syvivel.labs.crave.videotrimmer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.khittv.khittv.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.gif.VideoUtils;

public class VideoTrimmerView extends RelativeLayout {

    VideoTrimmerRecyclerView trimmerRecycler;
    private FrameAdapter adapter;
    private int measuredWidth;
    /**
     * scrollX is the running sum of scroll dx in pixels, and scrollEnd is that sum plus the
     * strip's width.
     */
    private long scrollX;
    private long scrollEnd;
    private String videoSource;
    /**
     * The video length read in setVideoSource; it caps to and the frame positions.
     */
    private double duration;
    TrimmerListener listener;
    private View leftCoverLine, rightCoverLine, topBorder, bottomBorder, leftBorder, rightBorder;

    /**
     * The frame spacing in seconds from the previous build, 0 before the first one; it is reused
     * so frame times stay put during small zoom changes.
     */
    private double lastStep = 0;

    int startOffset;
    int endOffset;
    int leftPadding;
    int rightPadding;
    /**
     * The selected range, in duration units; a to of 0 is replaced by maxLength on the next build.
     */
    double from;
    double to;
    /**
     * Seconds per strip pixel, set by updateThumbnails; 0 means no build has happened yet, which
     * setRange checks.
     */
    double scale;
    private float scaleFactor;
    /**
     * The narrowest span a pinch-out may leave; it can be changed through setMinRange.
     */
    double minRange = 2.0;
    /**
     * Set by the first zero-distance scroll callback, which is not reported to the listener.
     */
    private boolean initialized = false;

    private GestureDetector gestureDetector;
    ScaleGestureDetector scaleDetector;
    private TrimTouchListener touchListener;
    private TrimScrollListener scrollListener;

    RelativeLayout startCropper, endCropper;
    ImageView startCropperImg, endCropperImg;
    private View marker;
    View startCropperLine, endCropperLine;
    private boolean enabled = false;


    public VideoTrimmerView(Context context) {
        super(context);
        initViews();
    }

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoTrimmerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilds only when the strip's width differs from the one used in the last build and a
        // max length, a non-zero own width and a video source are all present, so repeated measure
        // passes at the same width do nothing.
        if(measuredWidth != trimmerRecycler.getMeasuredWidth() && maxLength > 0 && getMeasuredWidth() > 0 && !TextUtils.isEmpty(videoSource)){
            updateThumbnails();
        }
    }

    public void setRange(double start, double end) {
        from = start;
        to = end;

        // Before the first build the range is only stored and is used by that build; after it, the
        // strip is rebuilt and the listener told.
        if(scale != 0) {
            updateThumbnails();
            notifyListener();
        }
    }

    public void updateThumbnails() {
        // A zero end means no range has been set yet, so the selection ends at maxLength.
        if(to == 0){
            to = maxLength;
        }
        double start = from;
        double end = to;
        measuredWidth = trimmerRecycler.getMeasuredWidth();
        // Per-frame pixel width bounds, a quarter and a tenth of the strip; for a 400 px strip
        // that gives 100 and 40.
        int maxCount = measuredWidth/4;
        int minCount = measuredWidth/10;
        // The number of strip widths the whole video spans when the range fills the strip; 60 s
        // shown 30 s at a time gives 2, so width is 800 px.
        double length = duration / (end - start);
        double width = measuredWidth * length;

        // halve the full width until a step fits the visible bounds
        double step = width;

        // The loop always halves at least once, then stops at the first value not above maxCount;
        // 800 becomes 100 for a maxCount of 100.
        do{
            step/=2;
        } while(step > maxCount);

        double stepDown = width;
        // Halves while the half would stay at or above minCount, giving the smallest power-of-two
        // fraction of width not below it; 800 with a minCount of 40 gives 50.
        while(!(stepDown / 2 < minCount)) {
            stepDown/=2;
        }

        // The example gives 60 s over 800 px, which is 0.075 s per pixel.
        scale = duration / width;

        double frameStep;
        // The previous spacing is kept while its pixel width stays above stepDown and at or below
        // maxCount; outside that band it snaps to stepDown or step pixels. On the first build the
        // example gives 50 px × 0.075 = 3.75 s.
        if (lastStep == 0){
            frameStep = stepDown * scale;
        } else if(lastStep <= scale * stepDown) {
            frameStep = stepDown * scale;
        } else if(lastStep > scale * maxCount) {
            frameStep = scale * step;
        } else {
            frameStep = lastStep;
        }

        double startPos = 0;
        int startPosition = 0;
        int j = 0;
        List<TrimPosition> frames = new ArrayList<>();
        // Frames start at 0 and step by frameStep while below duration. startPosition ends as the
        // last frame whose successor still starts before start: with a 3.75 s step and a start of
        // 10, that is frame 1 at 3.75 s. Duration must be positive so that at least one frame
        // exists for frames.get below.
        while (startPos < duration) {
            if (startPos + frameStep < start) {
                startPosition = j;
            }

            TrimPosition trimPosition = new TrimPosition();
            trimPosition.setPosition(startPos);
            frames.add(trimPosition);
            startPos += frameStep;
            j++;
        }

        // The adapter is created and attached on the first build; later builds reuse it.
        if(trimmerRecycler.getAdapter() == null) {
            adapter = new FrameAdapter();
            trimmerRecycler.setAdapter(adapter);
        }

        adapter.setVideoPath(videoSource);

        // Each frame's pixel width is its time span over scale, truncated; 3.75 / 0.075 gives 50
        // px.
        adapter.setFrames(frames, (int) (frameStep / scale));
        lastStep = frameStep;

        // The negative offset shifts the anchor frame left so that start lands on the left edge:
        // (3.75 − 10) / 0.075 ≈ −83 px, and 3.75 s plus 83 px × 0.075 is 10 s.
        int offset = (int) ((frames.get(startPosition).getPosition() - start)/ scale);
        trimmerRecycler.getLinearLayoutManager().scrollToPositionWithOffset(startPosition, offset);
    }

    /**
     * Unlike setRange, this always rebuilds and notifies, even before the first build.
     */
    final void applyRange(double start, double end){
        from = start;
        to = end;
        updateThumbnails();
        notifyListener();
    }

    private void notifyListener() {
        if(listener != null){
            listener.onRangeChanged(from, to);
        }
    }

    private void initViews() {
        RelativeLayout trimmerView = (RelativeLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.view_trimmer, null);
        addView(trimmerView);

        trimmerRecycler = (VideoTrimmerRecyclerView) trimmerView.findViewById(R.id.trimmerScrollView);

        topBorder = trimmerView.findViewById(R.id.topBorder);
        bottomBorder = trimmerView.findViewById(R.id.bottomBorder);
        leftBorder = trimmerView.findViewById(R.id.leftBorder);
        rightBorder = trimmerView.findViewById(R.id.rightBorder);

        leftCoverLine = trimmerView.findViewById(R.id.leftCoverLine);
        rightCoverLine = trimmerView.findViewById(R.id.rightCoverLine);

        marker = trimmerView.findViewById(R.id.marker);

        gestureDetector = new GestureDetector(getContext(), new TapListener());
        scaleDetector = new ScaleGestureDetector(getContext(), new TrimScaleListener());
        touchListener = new TrimTouchListener();
        scrollListener = new TrimScrollListener();
        // The recycler's touch and scroll listeners are kept in fields so show() can re-attach
        // them after hide().
        trimmerRecycler.setOnTouchListener(touchListener);
        trimmerRecycler.addOnScrollListener(scrollListener);

        startCropper = (RelativeLayout) trimmerView.findViewById(R.id.startCropper);
        startCropperImg = (ImageView) startCropper.findViewById(R.id.startCropperImg);
        startCropperLine = startCropper.findViewById(R.id.startCropperLine);
        endCropper = (RelativeLayout) trimmerView.findViewById(R.id.endCropper);
        endCropperImg = (ImageView) endCropper.findViewById(R.id.endCropperImg);
        endCropperLine = endCropper.findViewById(R.id.endCropperLine);

        startCropper.setOnTouchListener(new LeftHandleTouchListener2(this));
        endCropper.setOnTouchListener(new RightHandleTouchListener2(this));
    }

    /**
     * startOffset is the left margin of the left cover and the right margin of the right cover, so
     * both are inset equally from their own sides; their widths are set separately.
     */
    final void updateCoverLines(int startOffset, int leftOffset, int rightOffset){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftCoverLine.getLayoutParams();
        layoutParams.leftMargin = startOffset;
        layoutParams.width = leftOffset;
        leftCoverLine.setLayoutParams(layoutParams);
        leftCoverLine.requestLayout();

        layoutParams = (RelativeLayout.LayoutParams) rightCoverLine.getLayoutParams();
        layoutParams.rightMargin = startOffset;
        layoutParams.width = rightOffset;
        rightCoverLine.setLayoutParams(layoutParams);
        rightCoverLine.requestLayout();
    }

    /**
     * A null or empty source is ignored, which keeps the previous source and duration; a non-empty
     * one has its duration read from the file at once.
     */
    public void setVideoSource(String videoSource){
        if(!TextUtils.isEmpty(videoSource)) {
            this.videoSource = videoSource;

            duration = VideoUtils.getVideoDurationSeconds(getContext(), new File(this.videoSource));
        }
    }

    public String getVideoSource(){
        return videoSource;
    }

    public void clearThumbnails(){
        if(adapter != null) {
            adapter.clearCache();
        }
    }

    private double maxLength = 0;

    /**
     * Only stores the cap; it takes effect as the default end on the next build and as the limit
     * for later pinch-ins.
     */
    public void setMaxLength(double length){
        maxLength = length;
    }

    private class TapListener extends GestureDetector.SimpleOnGestureListener{
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    private class TrimTouchListener implements OnTouchListener {

        /**
         * Reports down and up to the listener, resumes thumbnail loading on release, turns a
         * single tap into onUpdateBegin plus onTrimStart, and feeds every event to the pinch
         * detector.
         */
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    if(listener != null){
                        listener.onTouchDown();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if(listener != null){
                        listener.onTouchUp();
                    }
                    startLoading();
                    break;
                default:
                    break;
            }
            if(gestureDetector.onTouchEvent(event)) {
                if(listener != null) {
                    listener.onUpdateBegin();
                    listener.onTrimStart();
                }
            }
            scaleDetector.onTouchEvent(event);
            // Consumes the event only while two or more fingers are down, so a pinch does not also
            // scroll the strip, while one-finger drags still reach RecyclerView's scrolling.
            return event.getPointerCount() >= 2;
        }
    }

    public void startLoading() {
        if(adapter != null) {
            adapter.setAutoLoad(true);
        }
    }

    public void stopLoading() {
        if(adapter != null) {
            adapter.setAutoLoad(false);
        }
    }

    private class TrimScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Thumbnail loading pauses while the user drags and resumes once the strip settles or
            // stops.
            switch(newState){
                case RecyclerView.SCROLL_STATE_IDLE:
                    startLoading();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    stopLoading();
                    if(listener != null) {
                        listener.onUpdateBegin();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    startLoading();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // The range slides with the strip: each pixel moves both ends by scale seconds, so dx
            // 40 at 0.075 moves the range by 3 s. The ends are clamped separately, so the span can
            // shrink at either edge.
            scrollX += dx;
            scrollEnd = scrollX + trimmerRecycler.getMeasuredWidth();
            from += scale * dx;
            if(from < 0.001){
                from = 0;
            }

            to += scale * dx;
            if(to > duration){
                to = duration;
            }
            // The first zero-distance callback only marks the view as initialized; every other
            // callback reports the new range.
            if(dx == 0 && !initialized){
                initialized = true;
            } else {
                notifyListener();
            }
        }
    }

    private class TrimScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scaleFactor = detector.getScaleFactor();

            double step1 = from * 0.01;
            double step2 = to * 0.01;

            double start = from;
            double end = to;
            if(scaleFactor != 1.0){
                if(scaleFactor < 1){
                    double newStart = start - step1;
                    if(newStart < 0){
                        newStart = 0;
                    }
                    double newEnd = end + step2;
                    if(newEnd > duration){
                        newEnd = duration;
                    }
                    if (newEnd - newStart > maxLength) {
                        newStart = from;
                        newEnd = to;
                    }
                    applyRange(newStart, newEnd);
                } else {
                    double newStart = start + step1;
                    double newEnd = end - step2;
                    if (newEnd - newStart < minRange) {
                        newStart = from;
                        newEnd = to;
                    }
                    applyRange(newStart, newEnd);
                }
            }
            return false;
        }
    }

    /**
     * onRangeChanged receives (from, to) after scrolls, pinches, applyRange and post-build
     * setRange calls; the touch and tap callbacks come from TrimTouchListener, and onUpdateBegin
     * also comes on drag start.
     */
    public interface TrimmerListener {
        public void onSeek(double position);
        public void onPositionChanged(double position);
        public void onRangeChanged(double start, double end);
        public void onTrimStart();
        public void onTouchDown();
        public void onTouchUp();
        public void onUpdateBegin();
    }

    public void setTrimmerListener(TrimmerListener trimmerListener) {
        this.listener = trimmerListener;
    }

    /**
     * Restores the borders and handles, re-attaches touch handling and re-enables scrolling.
     * Scroll listeners are cleared before the add so that exactly one is attached; a second copy
     * would shift the range twice per scroll.
     */
    public void show() {
        enabled = true;
        topBorder.setVisibility(VISIBLE);
        bottomBorder.setVisibility(VISIBLE);
        leftBorder.setVisibility(VISIBLE);
        rightBorder.setVisibility(VISIBLE);
        startCropper.setVisibility(VISIBLE);
        endCropper.setVisibility(VISIBLE);
        if(touchListener != null) {
            trimmerRecycler.setOnTouchListener(touchListener);
        }
        trimmerRecycler.setScrollingEnabled(true);
        if(scrollListener != null) {
            trimmerRecycler.clearOnScrollListeners();
            trimmerRecycler.addOnScrollListener(scrollListener);
        }
    }

    /**
     * Hides the borders and handles and stops scrolling; with the scroll listener gone, the range
     * no longer follows the strip, though the touch listener stays attached.
     */
    public void hide() {
        enabled = false;
        topBorder.setVisibility(GONE);
        bottomBorder.setVisibility(GONE);
        leftBorder.setVisibility(GONE);
        rightBorder.setVisibility(GONE);
        startCropper.setVisibility(GONE);
        endCropper.setVisibility(GONE);
        trimmerRecycler.setScrollingEnabled(false);
        if(scrollListener != null) {
            trimmerRecycler.removeOnScrollListener(scrollListener);
            trimmerRecycler.clearOnScrollListeners();
        }
    }

    public void setCurrentPosition(double position) {
        marker.setVisibility(GONE);
    }

    public void hideMarker() {
        marker.setVisibility(GONE);
    }

    public void setMinRange(double minRange) {
        this.minRange = minRange;
    }

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // When selected, the top and bottom borders take the trimmer colour and the side borders
        // give way to the drag handles. When unselected, all borders are bright and the handles
        // are hidden. Scrolling is enabled only while selected.
        if(isSelected){
            topBorder.setBackgroundColor(getContext().getResources().getColor(R.color.trimmer_borders));
            bottomBorder.setBackgroundColor(getContext().getResources().getColor(R.color.trimmer_borders));
            leftBorder.setVisibility(GONE);
            rightBorder.setVisibility(GONE);
            startCropper.setVisibility(VISIBLE);
            endCropper.setVisibility(VISIBLE);
        } else {
            topBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            bottomBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            rightBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            leftBorder.setBackgroundColor(getContext().getResources().getColor(R.color.bright));
            leftBorder.setVisibility(VISIBLE);
            rightBorder.setVisibility(VISIBLE);
            startCropper.setVisibility(GONE);
            endCropper.setVisibility(GONE);
        }
        trimmerRecycler.setScrollingEnabled(isSelected);
    }
}
