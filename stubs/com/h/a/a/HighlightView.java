// Stand-in for the crop-image library's HighlightView: the crop rectangle drawn over the image, in image coordinates.
package com.h.a.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

public class HighlightView {
    private final View context;
    private final Paint paint = new Paint();
    private RectF cropRect;
    private Rect imageRect;
    private Matrix matrix;
    private boolean focused;

    public HighlightView(View context) {
        this.context = context;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(Color.WHITE);
    }

    /**
     * maintainAspectRatio is ignored, unlike the crop library, which keeps the rectangle's
     * proportions while resizing.
     */
    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
        this.matrix = new Matrix(m);
        this.imageRect = imageRect;
        this.cropRect = cropRect;
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
    }

    public boolean hasFocus() {
        return focused;
    }

    public void setMatrix(Matrix m) {
        matrix = new Matrix(m);
    }

    // moves the rectangle by a distance given in view pixels, keeping it inside the image
    public void moveBy(float dx, float dy) {
        float[] scale = new float[9];
        matrix.getValues(scale);
        float s = scale[Matrix.MSCALE_X] == 0 ? 1 : scale[Matrix.MSCALE_X];
        cropRect.offset(dx / s, dy / s);
        cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
        cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        context.invalidate();
    }

    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right, (int) cropRect.bottom);
    }

    /**
     * Only the outline is drawn, without the crop library's dimmed surround and resize handles.
     */
    public void draw(Canvas canvas) {
        RectF onScreen = new RectF();
        matrix.mapRect(onScreen, cropRect);
        canvas.drawRect(onScreen, paint);
    }
}
