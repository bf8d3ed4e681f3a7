/*
 * Applies a caller-supplied Typeface to the text it spans, instead of the face TypefaceSpan would
 * look up by family name.
 */
package syvivel.labs.crave.customviews;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        applyTypeface(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }

    /**
     * Used in both the draw and measure passes, so measured widths match the glyphs drawn.
     */
    private void applyTypeface(Paint paint) {
        paint.setTypeface(typeface);
    }
}
