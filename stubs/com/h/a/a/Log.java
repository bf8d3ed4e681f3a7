// Stand-in for the crop-image library's error log (obfuscated com.h.a.a.g): writes to android.util.Log.
package com.h.a.a;

public class Log {
    public static void e(String tag, Throwable throwable) {
        android.util.Log.e(tag, String.valueOf(throwable.getMessage()), throwable);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        android.util.Log.e(tag, msg, throwable);
    }
}
