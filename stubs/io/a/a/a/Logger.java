// Stand-in for Fabric's Logger (io.fabric.sdk.android.Logger): writes to android.util.Log.
package io.a.a.a;

import android.util.Log;

public class Logger {
    public void d(String tag, String text) {
        Log.d(tag, text);
    }

    public void e(String tag, String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
