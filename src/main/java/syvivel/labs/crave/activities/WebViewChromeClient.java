/*
 * Copies the web view's load progress, reported from 0 to 100, into the activity's progress bar on
 * every change.
 */
package syvivel.labs.crave.activities;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity2 activity;

    WebViewChromeClient(WebViewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }
}
