// Stand-in for materialish-progress's ProgressWheel: an indeterminate framework spinner.
package com.pnikosis.materialishprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressWheel extends ProgressBar {
    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
