/*
 * Copies the source onto a larger canvas filled with the colour, offset so that the uncovered
 * strip lands on the chosen edge.
 */
package syvivel.labs.crave.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.squareup.picasso.Transformation;

// Picasso transformation that adds a strip of a colour along one edge of the image.
public class BorderTransformation implements Transformation {
    public enum Edge { LEFT, TOP, RIGHT, BOTTOM }

    private final int borderPx;
    private final int color;
    private final Edge edge;

    public BorderTransformation(int borderPx, int color, Edge edge) {
        this.borderPx = borderPx;
        this.color = color;
        this.edge = edge;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        boolean horizontal = edge == Edge.LEFT || edge == Edge.RIGHT;
        // Example: a 100x50 image with a 4 px LEFT border becomes 104x50 with the image drawn at x
        // = 4; RIGHT draws it at 0, which leaves the strip on the right.
        int width = source.getWidth() + (horizontal ? borderPx : 0);
        int height = source.getHeight() + (horizontal ? 0 : borderPx);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(source, edge == Edge.LEFT ? borderPx : 0, edge == Edge.TOP ? borderPx : 0, null);
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // All three settings go into the key, so Picasso caches each combination separately.
        return "border(" + borderPx + "," + color + "," + edge + ")";
    }
}
