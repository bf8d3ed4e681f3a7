/*
 * Runtime exception whose message is the given detail text with a newline added before and after.
 */
package com.b.a.c;

public class FormattedException extends RuntimeException {

    FormattedException(String detailMessage) {
        super(formatMessage(detailMessage));
    }

    private static String formatMessage(String detailMessage) {
        return "\n" + detailMessage + "\n";
    }
}
