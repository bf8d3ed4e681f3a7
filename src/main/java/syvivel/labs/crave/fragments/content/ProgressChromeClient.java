/*
 * Forwards the WebView's load progress, 0 to 100, to the fragment's progress bar;
 * LinkMediaFragment attaches it in createContentView.
 */
package syvivel.labs.crave.fragments.content;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final LinkMediaFragment fragment;

    ProgressChromeClient(LinkMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.progressBar.setProgress(newProgress);
    }
}
