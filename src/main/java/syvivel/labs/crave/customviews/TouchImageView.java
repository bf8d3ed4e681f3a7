/*
 * Pinch-zoom, double-tap and drag image viewer where all three gestures change one shared Matrix
 * and then apply it with setImageMatrix. currentZoom is measured against the fit scale that
 * resetZoom computes, so 1 means the whole image fits and larger values up to scaleLimit are
 * zoom-ins. Every change ends with keepInBounds, which either centres the image or closes any gap
 * at its edges. The fit is recomputed whenever the drawable or the view size changes.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

    /** Largest zoom allowed, and the zoom a double tap goes to. */
    protected float scaleLimit = 3f;
    /**
     * Zoom that a double tap jumps to when the image is not zoomed in.
     */
    protected float scaleStep = 2f;

    private Matrix matrix;
    /**
     * 1 means fitted; zoomTo keeps it within [1, scaleLimit].
     */
    private float currentZoom = 1f;
    /**
     * Last touch point, used to turn moves into drag deltas.
     */
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The detector's factor is relative to the previous scale event, so multiplying
                // keeps currentZoom cumulative over the pinch.
                zoomTo(currentZoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap while zoomed in returns to the fitted view.
                if (currentZoom > 1f) {
                    resetZoom();
                } else {
                    zoomTo(scaleStep, e.getX(), e.getY());
                }
                return true;
            }
        });
        // Before layout the view has zero size, so this first fit leaves the matrix as identity
        // until onSizeChanged fits it again.
        resetZoom();
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    /** Fits the whole image into the view, centered. */
    public void resetZoom() {
        Drawable drawable = getDrawable();
        // setImageDrawable can run from the ImageView constructor before init has created the
        // matrix, and this guard skips that call.
        if (matrix == null) {
            return;
        }
        currentZoom = 1f;
        matrix.reset();
        // Without a drawable that has a size, or before layout, the matrix stays identity.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            // The smaller ratio makes the whole image fit: a 540x540 image in a 1080x1920 view
            // gets min(2, 3.56) = 2, and keepInBounds then shifts it down by 420 to centre it.
            float scale = Math.min(getWidth() / (float) drawable.getIntrinsicWidth(), getHeight() / (float) drawable.getIntrinsicHeight());
            matrix.setScale(scale, scale);
            keepInBounds();
        }
        setImageMatrix(matrix);
    }

    private void zoomTo(float zoom, float focusX, float focusY) {
        // Example: at zoom 2, a pinch factor of 2 asks for 4, which is clamped to 3, so the matrix
        // is scaled by 3/2 = 1.5 around the focus point.
        float target = Math.max(1f, Math.min(zoom, scaleLimit));
        matrix.postScale(target / currentZoom, target / currentZoom, focusX, focusY);
        currentZoom = target;
        keepInBounds();
        setImageMatrix(matrix);
    }

    private void keepInBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Only scale and translate are ever applied, so MSCALE times the intrinsic size gives the
        // on-screen size.
        float dx = fix(values[Matrix.MTRANS_X], getWidth(), drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X]);
        float dy = fix(values[Matrix.MTRANS_Y], getHeight(), drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y]);
        matrix.postTranslate(dx, dy);
    }

    private static float fix(float trans, float viewSize, float contentSize) {
        // Content that fits on this axis is centred, whatever its current translation.
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2 - trans;
        }
        // Example with a 1000 view and 1500 content: a translation of 100 leaves a gap at the
        // start and gets -100; -600 is past the -500 limit and gets +100.
        if (trans > 0) {
            return -trans;
        }
        if (trans < viewSize - contentSize) {
            return viewSize - contentSize - trans;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event before the drag handling runs.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags pan only when zoomed in and no pinch is running.
                if (!scaleDetector.isInProgress() && currentZoom > 1f) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    keepInBounds();
                    setImageMatrix(matrix);
                }
                // Updated on every move, also during a pinch, so the first drag step after a pinch
                // does not jump.
                last.set(event.getX(), event.getY());
                break;
            default:
                break;
        }
        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }
}
