/*
 * A TextureView that stores the default display's width and height in pixels in each constructor
 * and keeps a VisibilityListener given through setOnVisibilityChangedListener; that listener
 * interface declares no methods.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.TextureView;
import android.view.WindowManager;

public class StreamTextureView extends TextureView {

    private int displayWidth;
    private int displayHeight;
    private VisibilityListener visibilityListener;

    public StreamTextureView(Context context) {
        super(context);
        readDisplaySize();
    }

    public StreamTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readDisplaySize();
    }

    public StreamTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readDisplaySize();
    }

    public interface VisibilityListener {
    }

    /**
     * The size is read once at construction, so a later rotation or display change does not update
     * displayWidth and displayHeight.
     */
    private void readDisplaySize() {
        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = size.x;
        displayHeight = size.y;
    }

    public void setOnVisibilityChangedListener(VisibilityListener listener) {
        visibilityListener = listener;
    }
}
