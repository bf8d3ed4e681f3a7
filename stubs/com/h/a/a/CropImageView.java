// Stand-in for the crop-image library's CropImageView: shows the image with its highlight views; dragging moves the focused one.
package com.h.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ImageViewTouchBase {
    public final ArrayList<HighlightView> highlightViews = new ArrayList<>();
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    @Override
    public void center(boolean horizontal, boolean vertical) {
        super.center(horizontal, vertical);
        for (HighlightView hv : highlightViews) {
            hv.setMatrix(baseMatrix);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            for (HighlightView hv : highlightViews) {
                if (hv.hasFocus()) {
                    hv.moveBy(event.getX() - lastX, event.getY() - lastY);
                }
            }
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }
}
