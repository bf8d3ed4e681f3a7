/*
 * A FrameLayout that reports taps on itself or its children to one MediaTouchListener and can clip
 * its children to rounded corners. Taps are caught in onInterceptTouchEvent, which sees each
 * gesture before the children do. They are also caught through the view's own click listener,
 * which handles touches this view ends up receiving itself. setCancelChildClick decides whether
 * children get touches at all, and setRoundedCorners changes the clip used on each dispatchDraw.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MediaContainerLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Corner radius in pixels, used only while roundedCorners is on.
     */
    private final float cornerRadius = 10f;
    private boolean roundedCorners;
    private boolean cancelChildClicks;

    private boolean tapPending;
    private float touchDownX;
    private float touchDownY;

    private MediaTouchListener touchListener;

    public MediaContainerLayout(Context context) {
        super(context);
        setupClickListener();
    }

    public MediaContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener();
    }

    public MediaContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupClickListener();
    }

    private void setupClickListener() {
        this.setOnClickListener(this);
    }

    public void setOnMediaContainerTouchListener(MediaTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // This value is returned only when child clicks are cancelled. Every DOWN is then taken
        // from the children, and the rest of the gesture goes to onTouchEvent, where a click
        // reaches onClick.
        boolean intercept = true;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                tapPending = true;
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Both UP and CANCEL fire the tap while it is still pending. Only movement clears
                // the flag, and the next DOWN sets it again.
                if (tapPending && touchListener != null) {
                    touchListener.onContainerTap();
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (tapPending) {
                    float dx = Math.abs(touchDownX - ev.getX());
                    float dy = Math.abs(touchDownY - ev.getY());
                    // Moving 10 px in either axis ends the tap: a DOWN at (50,50) followed by a
                    // MOVE to (58,62) gives dy 12.
                    if (dx > 10 || dy > 10) {
                        tapPending = false;
                    }
                }
                break;
            }
        }

        return !cancelChildClicks ? super.onInterceptTouchEvent(ev) : intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (touchListener != null) {
            touchListener.onContainerTap();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Path clipPath = new Path();
        // A 200x100 view clips to (0,0,200,100), with 10 px corners when rounded. With radius 0
        // the clip is a plain rectangle.
        float r = roundedCorners ? cornerRadius : 0;
        int w = this.getWidth();
        int h = this.getHeight();

        Rect rect = new Rect(0,0,w,h);

        clipPath.addRoundRect(new RectF(rect), r, r, Path.Direction.CW);

        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
    }

    public void setRoundedCorners(boolean roundedCorners) {
        this.roundedCorners = roundedCorners;
        invalidate();
    }

    public void setCancelChildClick(boolean cancel) {
        this.cancelChildClicks = cancel;
    }

    public interface MediaTouchListener {
        void onContainerTap();
    }
}
