/*
 * Runs Instagram's implicit OAuth sign-in in a WebView, loading the authorize URL with the app's
 * client id and redirect URI and asking for a token response. Every navigation passes through
 * onRedirect. Ordinary pages load as usual, and the activity ends at the first URL under the
 * redirect URI, returning the token when one is present.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.khittv.khittv.R;

/**
 * Instagram sign-in in a web view; returns the token of the redirect as extra "access_token".
 */
public class InstagramLoginActivity extends CraveActivity {
    private String redirectUri;

    public static Intent createLoginIntent(Context context) {
        return new Intent(context, InstagramLoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_auth);
        ((TextView) findViewById(R.id.title)).setText(String.format(getString(R.string.social_auth_activity_title),
                getString(R.string.platform_instagram)));
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // No spinner is shown while pages load.
        findViewById(R.id.progress_wheel).setVisibility(View.GONE);
        redirectUri = getString(R.string.instagram_redirect_uri);
        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript is turned on for the sign-in pages.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onRedirect(url);
            }
        });
        webView.loadUrl(Uri.parse("https://api.instagram.com/oauth/authorize/").buildUpon()
                .appendQueryParameter("client_id", getString(R.string.instagram_client_id))
                .appendQueryParameter("redirect_uri", redirectUri)
                .appendQueryParameter("response_type", "token").build().toString());
    }

    // the redirect carries "#access_token=..." on success
    final boolean onRedirect(String url) {
        // Returning false lets the web view load any page that does not start with the redirect
        // URI.
        if (!url.startsWith(redirectUri)) {
            return false;
        }
        String fragment = Uri.parse(url).getFragment();
        // For redirectUri#access_token=abc, the fragment is access_token=abc and the extra is abc.
        // A redirect without the token finishes with the default canceled result.
        if (fragment != null && fragment.startsWith("access_token=")) {
            setResult(RESULT_OK, new Intent().putExtra("access_token", fragment.substring("access_token=".length())));
        }
        finish();
        // Returning true keeps the web view from loading the redirect page itself.
        return true;
    }
}
