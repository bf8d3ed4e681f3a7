/*
 * Receives the value from a WebView ValueCallback, treats it as a Boolean and logs it with a
 * removeAllCookies label. Nothing else is done with it.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.webkit.ValueCallback;

import syvivel.labs.crave.gif.Logger2;

class CookieRemovalCallback implements ValueCallback {

    final SocialAuthActivity activity;

    CookieRemovalCallback(SocialAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(Object value) {
        // The callback is raw and gives an Object, so the cast throws ClassCastException if a
        // non-Boolean value arrives.
        logCookieResult((Boolean) value);
    }

    public void logCookieResult(Boolean value) {
        Logger2.log("removeAllCookies: " + value);
    }
}
