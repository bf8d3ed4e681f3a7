// Stand-in for the Lanbevio (Kickflip) SDK's BroadcastIsLiveEvent: the broadcast is live.
package io.lanbevio.sdk.event;

public class BroadcastIsLiveEvent {
}
