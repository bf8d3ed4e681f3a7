/*
 * A web view screen for store pages that takes its WebView from a shared cache keyed by URL and
 * gives the URL back to that cache in onDestroy. On the first page, when a title was passed in, a
 * header with that title replaces the page title and URL.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import syvivel.labs.crave.gif.WebViewCache;

public class WebStoreActivity extends WebViewActivity2 {
    private String url;
    private String title;

    public static Intent createIntent(Context c, String url, String title) {
        Intent i = null;
        // Returns null for a null or empty URL, so callers must check before starting the
        // activity.
        if (!TextUtils.isEmpty(url)) {
            i = new Intent(c, WebStoreActivity.class);
            i.putExtra("url", url);
            i.putExtra("title", title);
        }
        return i;
    }

    private void updateNavigationButtons() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected String getTagName() {
        return "WebStoreActivity";
    }

    @Override
    protected WebView createWebView() {
        // The extras are read here because the URL lookup right below needs the url field already
        // set.
        updateNavigationButtons();
        WebView view = WebViewCache.getWebView(url, this);
        // If the cache has no view, the activity finishes, but null is still returned to the
        // caller.
        if (view == null) {
            finish();
        }
        return view;
    }

    @Override
    protected void setTitleAndUrl(String title, String url) {
        // The header is used only before any back history exists and when a title was supplied;
        // later pages fall back to the page's own title and URL.
        boolean isOnFirstPage = !webView.canGoBack() && !TextUtils.isEmpty(this.title);
        if (isOnFirstPage) {
            titleText.setVisibility(View.GONE);
            urlText.setVisibility(View.GONE);
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(this.title);
        } else {
            super.setTitleAndUrl(title, url);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the cache entry by the same URL extra that was used to look it up.
        WebViewCache.releaseContext(getIntent().getStringExtra("url"));
    }

}
