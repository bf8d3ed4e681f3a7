// Stand-in for the Android support library's v7 Toolbar: the framework Toolbar, which it backports.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Subclasses the framework Toolbar in this stub, unlike the support library, whose Toolbar extends
 * ViewGroup directly.
 */
public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) { super(context, attrs); }
}
