/*
 * Clips everything its children draw to a rounded rectangle with 4dp corners, built from the
 * canvas size on each draw.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public class RoundedCornersLayout extends FrameLayout {
    private float cornerRadius;

    public RoundedCornersLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    public RoundedCornersLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public RoundedCornersLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // 4dp converted to pixels; at a display density of 2.0 this is 8px.
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        // A software layer makes path clipping take effect where hardware acceleration does not
        // support clipPath (before API 18).
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();

        Path p = new Path();
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        p.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);

        canvas.clipPath(p, Region.Op.INTERSECT);
        canvas.clipPath(p);
        super.dispatchDraw(canvas);

        // Restoring the saved count after the children draw keeps the clip from affecting anything
        // drawn on this canvas afterwards.
        canvas.restoreToCount(save);
    }


}
