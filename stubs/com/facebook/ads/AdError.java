// Stand-in for Facebook Audience Network's AdError.
package com.facebook.ads;

/**
 * Holds only a message, unlike Audience Network's AdError, which also carries an error code.
 */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
