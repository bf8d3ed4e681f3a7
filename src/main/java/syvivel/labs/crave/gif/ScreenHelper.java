/*
 * Sets or clears the keep-screen-on window flag of one activity on request.
 */
package syvivel.labs.crave.gif;

import android.app.Activity;
import android.view.WindowManager;

// Keeps an activity's screen on while it needs it.
public class ScreenHelper {

    private final Activity activity;

    public ScreenHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Adding a flag that is already set, or clearing one that is absent, changes nothing.
     */
    public void setKeepAwake(boolean keepAwake) {
        if (keepAwake) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
