/*
 * Static logging helpers that write to logcat at info level and copy each message to
 * Crashlytics.log. Every overload leads into one of two methods that accept only levels at or
 * below 0, and the shorter overloads supply the tag "Logger" and level 0.
 */
package syvivel.labs.crave.gif;

import android.text.TextUtils;
import android.util.Log;

/**
 * Utility for Logging
 */
public class Logger2 {
    public static void log(String tag, int level, String message) {
        // Positive levels and null or empty messages are dropped from both logcat and the remote
        // log.
        if (level <= 0 && !TextUtils.isEmpty(message)) {
            Log.i(tag, message);
            logRemote(tag, message);
        }
    }

    public static void log(String tag, int level, Exception e) {
        // Locally the exception is logged with its stack trace, while the remote log gets only
        // toString().
        if (level <= 0 && e != null) {
            Log.i(tag, "error", e);
            logRemote(tag, e.toString());
        }
    }

    public static void log(int level, String message) {
        log("Logger", level, message);
    }

    public static void log(String message) {
        log(0, message);
    }

    public static void log(String tag, String message) {
        log(tag, 0, message);
    }

    public static void log(int level, Exception e) {
        log("Logger", level, e);
    }

    public static void log(Exception e) {
        log(0, e);
    }

    /**
     * Passes a metadata key/value pair to the remote logging library
     */
    public static void logAlways(String key, String value)
    {
        // Unlike log, this has no level filter and always sets the key and value through
        // Crashlytics.setString.
        com.b.a.Crashlytics.setString(key, value);
    }

    private static void logRemote(String tag, String message) {
        com.b.a.Crashlytics.log(3, tag, message);
    }
}
