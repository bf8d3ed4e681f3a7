// Stand-in for the Lanbevio (Kickflip) SDK's BroadcastIsBufferingEvent: the broadcast has started and is buffering.
package io.lanbevio.sdk.event;

public class BroadcastIsBufferingEvent {
}
