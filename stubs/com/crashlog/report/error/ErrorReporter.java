// Stand-in for the ErrorReporter crash-log library: there is no report service here, so errors go to android.util.Log.
package com.crashlog.report.error;

import android.util.Log;

public class ErrorReporter {
    public static void log(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
