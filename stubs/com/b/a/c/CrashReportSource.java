// Stand-in for Crashlytics core's pinning-info source (com.crashlytics.android.core.PinningInfoProvider), which StreamAdapter adapts.
package com.b.a.c;

import java.io.InputStream;

public interface CrashReportSource {
    InputStream getStream();

    String getName();

    String[] getFileNames();
}
