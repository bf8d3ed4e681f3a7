/*
 * Adapts a CrashReportSource to PinningInfoProvider: the key store stream, password and pins are
 * forwarded from the source's stream, name and file names.
 */
package com.b.a.c;

import java.io.InputStream;

class StreamAdapter implements io.a.a.a.a.e.PinningInfoProvider {

    private final CrashReportSource source;

    public StreamAdapter(CrashReportSource source) {
        this.source = source;
    }

    @Override
    public InputStream getKeyStoreStream() {
        return source.getStream();
    }

    @Override
    public String getKeyStorePassword() {
        return source.getName();
    }

    @Override
    public String[] getPins() {
        return source.getFileNames();
    }

    // Size is not known in advance.
    @Override
    public long getPinCreationTimeInMillis() {
        return -1;
    }

}
