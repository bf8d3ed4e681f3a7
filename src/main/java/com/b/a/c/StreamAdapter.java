package com.b.a.c;

import java.io.InputStream;

class StreamAdapter implements io.a.a.a.a.e.i {

    private final CrashReportSource source;

    public StreamAdapter(CrashReportSource source) {
        this.source = source;
    }

    @Override
    public InputStream a() {
        return source.getStream();
    }

    @Override
    public String b() {
        return source.getName();
    }

    @Override
    public String[] c() {
        return source.getFileNames();
    }

    // Size is not known in advance.
    @Override
    public long d() {
        return -1;
    }

}
