/*
 * Hosts a social platform's web sign-in page in a WebView and returns whether the account link
 * finished. A caller builds the launch intent with the URL and platform. onCreate clears old
 * cookies, sets up the WebView and loads the URL. Each in-page navigation goes first to the
 * presenter, and the LikesView callbacks set the outcome. A chosen account list opens a second
 * screen under request code 19, and its result becomes this activity's result.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.khittv.khittv.R;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.List;

import syvivel.labs.crave.activities.CraveActivity;
import syvivel.labs.crave.entities.SocialAccount;
import syvivel.labs.crave.presenter.AccountLinkPresenter;
import syvivel.labs.crave.gif.DialogUtils;
import syvivel.labs.crave.view.LikesView;

public class SocialAuthActivity extends CraveActivity implements LikesView {

    private AccountLinkPresenter presenter;

    private WebView webView;

    private ProgressWheel progressWheel;

    private String platform;

    /**
     * Set by showEmpty so that a later onPageFinished cannot make the WebView visible again over
     * the error dialog.
     */
    private boolean urlFailed = false;

    /**
     * Returns null when either the URL or the platform is empty, so callers must check before
     * starting it.
     */
    public static Intent createIntent(Context context, String platform, String url) {
        Intent intent = null;
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(platform)) {
            intent = new Intent(context, SocialAuthActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("platform", platform);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_auth);

        if (TextUtils.isEmpty(getIntent().getStringExtra("url"))) {
            finish();
        }


        // Wipes stored cookies so an earlier login session is not reused. From API 21 removal runs
        // asynchronously with a callback. Older versions need a CookieSyncManager instance before
        // the legacy removeAllCookie call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(new CookieRemovalCallback(this));
        } else {
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
        }

        ImageView backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new SocialAuthCancelClick(this));

        String url = getIntent().getStringExtra("url");
        platform = getIntent().getStringExtra("platform");

        presenter = new AccountLinkPresenter(this);
        progressWheel = (ProgressWheel) findViewById(R.id.progress_wheel);
        webView = (WebView) findViewById(R.id.webView);

        webView = (WebView) findViewById(R.id.webView);
        WebViewClient client = new AuthWebViewClient();
        // Lets the sign-in page run scripts and use DOM storage.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new AuthWebViewClient());
        // Stops the WebView from keeping what the user types into the login form.
        webView.getSettings().setSaveFormData(false);

        TextView title = (TextView) findViewById(R.id.title);
        // The platform name is put into the title's format string.
        title.setText(String.format(getResources().getString(R.string.social_auth_activity_title), platform));

        webView.loadUrl(url);
    }

    @Override
    public void showLikes(List<SocialAccount> results) {
        Intent intent = AccountMembersActivity.createIntent(this, results);
        if (intent != null) {
            // Code 19 is the value that onActivityResult checks.
            startActivityForResult(intent, 19);
        }
    }

    @Override
    public void showRestoreComplete() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showEmpty() {
        urlFailed = true;
        // INVISIBLE keeps the layout space, and the dialog's cancel handler takes over from here.
        webView.setVisibility(View.INVISIBLE);
        DialogUtils.showDialog(this, getResources().getString(R.string.account_management_error_get_url_title),
                String.format(getResources().getString(R.string.account_management_url_error), platform),
                getResources().getString(R.string.error_ok), new SocialAuthDialogCancel(this));
    }

    public void showProgress() {
        progressWheel.setVisibility(View.VISIBLE);
        // GONE lets the progress wheel take the WebView's place while a page loads.
        webView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressWheel.setVisibility(View.GONE);

        // After a failure the WebView stays hidden even when loading ends.
        if (!urlFailed) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other outcome, such as backing out of the account screen, cancels this flow as well.
        if (requestCode == 19 && RESULT_OK == resultCode) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected String getTagName() {
        return "SocialAuthActivity";
    }

    private class AuthWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showProgress();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Adds a timestamp parameter so the URL differs on each navigation. For example,
            // "a/b?code=1" becomes "a/b?code=1&temp=<millis>", and "a/b" becomes
            // "a/b?temp=<millis>".
            String myUrl = url + (url.contains("?") ? "&" : "?") + "temp=" + System.currentTimeMillis();
            // The presenter sees the rewritten URL. When it returns false, the WebView loads that
            // URL itself. Returning true always cancels the WebView's own load of the original
            // URL.
            boolean continueLoading = presenter.handleUrl(myUrl);
            if (!continueLoading) {
                view.loadUrl(myUrl);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Pairs with onPageStarted, so the progress wheel shows only while a page is loading.
            hideProgress();
        }
    }
}
