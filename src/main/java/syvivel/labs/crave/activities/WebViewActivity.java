/*
 * Opens a URL from its intent in a new WebView with its own layout; when no URL extra is present,
 * the activity finishes.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.khittv.khittv.R;

import syvivel.labs.crave.callbacks.PositionCallbacks;

public class WebViewActivity extends WebViewActivity2 implements View.OnClickListener, PositionCallbacks.Listener {

    @Override
    protected WebView createWebView() {
        return new WebView(this);
    }

    @Override
    protected String getTagName() {
        return "WebViewActivity";
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }


    public static Intent createIntent(Context c, String url) {
        Intent i = null;
        // A null or empty URL gives a null intent, so callers must check the result before
        // starting the activity.
        if (!TextUtils.isEmpty(url)) {
            i = new Intent(c, WebViewActivity.class);
            i.putExtra("url", url);
        }
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The URL is taken from the extra; when the extra is absent the activity finishes, and the
        // load below then uses whatever currentUrl already holds.
        if (getIntent().hasExtra("url")) {
            currentUrl = getIntent().getStringExtra("url");
        } else {
            finish();
        }

        webView.loadUrl(currentUrl);
    }

}
