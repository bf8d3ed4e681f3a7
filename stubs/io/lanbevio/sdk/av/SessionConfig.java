// Stand-in for the Lanbevio (Kickflip) SDK's SessionConfig: the recording session's settings.
package io.lanbevio.sdk.av;

public class SessionConfig {
    private final int hlsSegmentDuration;

    public SessionConfig(int hlsSegmentDuration) {
        this.hlsSegmentDuration = hlsSegmentDuration;
    }

    public int getHlsSegmentDuration() {
        return hlsSegmentDuration;
    }
}
