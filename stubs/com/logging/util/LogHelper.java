// Stand-in for the LogHelper logging library: writes to android.util.Log.
package com.logging.util;

import android.util.Log;

public class LogHelper {
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
    }
}
