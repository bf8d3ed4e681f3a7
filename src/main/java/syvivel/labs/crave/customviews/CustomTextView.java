/*
 * A TextView that sets the app's regular font in every constructor. It skips this in the layout
 * editor preview, where the app's typeface loader is not used.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.gif.Helpers;

public class CustomTextView extends TextView {

    public CustomTextView(Context context) {
        super(context);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    private void applyFont() {
        // isInEditMode is true only inside the layout editor.
        if (!isInEditMode()) {
            setTypeface(Helpers.TypefaceLoader.getTypeface(getContext().getString(R.string.app_font_regular)));
        }
    }
}
