/*
 * A GifImageView that, once given the gif's size, measures itself to keep that aspect ratio at the
 * width it receives. Before a size is given, it measures like a normal GifImageView.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

public class FixedSizeGifImageView extends GifImageView {

    private int fixedWidth;
    private int fixedHeight;

    public FixedSizeGifImageView(Context context) {
        super(context);
    }

    public FixedSizeGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedSizeGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The gif's size: the view keeps its aspect at the width it is given. */
    public void setFixedSize(int width, int height) {
        this.fixedWidth = width;
        this.fixedHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative size in either dimension means no size has been set, so the usual
        // measuring applies.
        if (fixedWidth <= 0 || fixedHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // With no width limit from the parent, the gif's own width is used. The height spec is
        // never read.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? fixedWidth : MeasureSpec.getSize(widthMeasureSpec);
        // For a size of 400x300 given a width of 200, the height is 200*300/400 = 150; multiplying
        // before dividing keeps integer precision.
        setMeasuredDimension(width, width * fixedHeight / fixedWidth);
    }
}
