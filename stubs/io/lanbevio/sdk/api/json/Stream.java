// Stand-in for the Lanbevio (Kickflip) SDK's Stream: the broadcast's stream as the SDK reports it live.
package io.lanbevio.sdk.api.json;

public class Stream {
}
