/*
 * Draws a thin bar whose filled part shows collab playback progress, with a white tick at each
 * boundary between clips. Progress comes from the fraction given to setStartPosition when it is
 * zero or more, otherwise from currentPosition divided by totalDuration. Every setter calls
 * invalidate, so onDraw repaints with the new values. setSegments appends to the list it already
 * holds, so clearSegments has to come first when a new list replaces the old one, or the
 * boundaries are counted twice.
 */
package syvivel.labs.crave.colab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.khittv.khittv.R;

import java.util.ArrayList;
import java.util.List;

// Progress of the collab playback, with a mark at each clip boundary
public class ColabVideoProgressBar extends View {
    private final Paint paint = new Paint();
    private final List<VideoColabSegment> segments = new ArrayList<>();
    /**
     * startPosition starts at -1, so onDraw uses the time ratio until a fraction of zero or more
     * is set.
     */
    private double totalDuration, currentPosition, startPosition = -1;

    public ColabVideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTotalDuration(double seconds) {
        totalDuration = seconds;
        invalidate();
    }

    public void setCurrentPosition(double seconds) {
        currentPosition = seconds;
        invalidate();
    }

    // Progress as a fraction of the whole; negative clears it
    public void setStartPosition(double fraction) {
        startPosition = fraction;
        invalidate();
    }

    public void setSegments(List<VideoColabSegment> list) {
        segments.addAll(list);
        invalidate();
    }

    public void clearSegments() {
        segments.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The bar is 4dp tall; at density 2.0 that is 8px, and resolveSize lets an exact or
        // smaller at-most height from the parent win.
        int height = Math.round(4 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth(), height = getHeight();
        // With startPosition -1, currentPosition 30 and totalDuration 120, progress is 0.25; with
        // totalDuration 0 the bar stays empty instead of dividing by zero.
        double progress = startPosition >= 0 ? startPosition : totalDuration > 0 ? currentPosition / totalDuration : 0;
        paint.setColor(getResources().getColor(R.color.trimmer_borders));
        // Math.min caps the fill at the full width when the position runs past the duration.
        canvas.drawRect(0, 0, (float) (width * Math.min(1, progress)), height, paint);
        double total = 0, elapsed = 0;
        for (VideoColabSegment s : segments) {
            total += s.getEndTime() - s.getStartTime();
        }
        paint.setColor(Color.WHITE);
        // The loop stops before the last segment, so no tick is drawn at the right edge; for clip
        // lengths 10, 20 and 30 (total 60) the ticks sit at width*10/60 and width*30/60.
        for (int i = 0; i < segments.size() - 1 && total > 0; i++) {
            elapsed += segments.get(i).getEndTime() - segments.get(i).getStartTime();
            float x = (float) (width * elapsed / total);
            // Each tick is 2px wide, centred on x.
            canvas.drawRect(x - 1, 0, x + 1, height, paint);
        }
    }
}
