// Stand-in for the Lanbevio (Kickflip) SDK's LanbevioException: a broadcast error.
package io.lanbevio.sdk.exception;

import java.io.IOException;

public class LanbevioException extends IOException {
}
