/*
 * Shows web pages in a WebView with back, forward and close buttons, a title bar and a progress
 * bar. Subclasses plug in through hooks: onContentViewSet after the layout is set, createWebView
 * for the view, getLayoutResId for the layout, and shouldInterceptUrl to take over links. onCreate
 * looks up the views, adds the created WebView to the root layout and configures it. WebPageClient
 * then keeps the progress bar, buttons and title in step with each load. Back first walks the web
 * history and only then closes the screen.
 */
package syvivel.labs.crave.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.khittv.khittv.R;

import syvivel.labs.crave.callbacks.PositionCallbacks;
import syvivel.labs.crave.gif.PlaylistItem;

public class WebViewActivity2 extends CraveActivity implements View.OnClickListener, PositionCallbacks.Listener {

    ProgressBar progressBar;
    protected WebView webView;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView closeButton;
    private LinearLayout rootLayout;
    /**
     * Stays false until the first page finishes; while it is false, followed links update
     * currentUrl.
     */
    private boolean pageLoaded = false;
    protected View titleLayout;
    protected TextView titleText;
    protected TextView urlText;
    protected TextView headerText;
    /**
     * Set only for links followed before the first page finished loading.
     */
    protected String currentUrl;

    /** Base methods */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes from getLayoutResId, so a replacement layout must contain the ids used
        // below without null checks: the progress bar, root layout, title text and the three
        // buttons.
        setContentView(getLayoutResId());
        // Runs before any view lookup, so code here cannot use the fields assigned below.
        onContentViewSet();

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        titleLayout = findViewById(R.id.layoutTitle);
        titleText = (TextView) findViewById(R.id.txtTitle);
        urlText = (TextView) findViewById(R.id.txtUrl);
        headerText = (TextView) findViewById(R.id.txtHeader);

        backButton = (ImageView) findViewById(R.id.btnBack);
        forwardButton = (ImageView) findViewById(R.id.btnForward);
        closeButton = (ImageView) findViewById(R.id.btnClose);

        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        titleText.setVisibility(View.VISIBLE);
        // urlText and headerText are optional in the layout and are null-checked; the other views
        // are not.
        if (null != urlText) {
            urlText.setVisibility(View.GONE);
        }
        if (null != headerText) {
            headerText.setVisibility(View.GONE);
        }

        titleText.setText(getString(R.string.web_view_loading_title));

        // The base createWebView returns null, so a subclass must override it, because the result
        // is used on the next line.
        webView = createWebView();
        // An alpha of 1 out of 255 makes the background almost fully transparent black.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        rootLayout.addView(webView);
        // Gives the chrome client this activity.
        webView.setWebChromeClient(new WebViewChromeClient(this));

        WebSettings webViewSettings = webView.getSettings();
        // File access, JavaScript, script-opened windows and DOM storage are enabled for every
        // page loaded here.
        webViewSettings.setAllowFileAccess(true);

        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webViewSettings.setJavaScriptEnabled(true);
        webViewSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebPageClient());

        // Sets the button state before any page has loaded; with no history, both buttons are
        // hidden.
        updateNavigationButtons();
    }

    // subclasses set up their own views once the layout is in place
    protected void onContentViewSet() {
    }

    // subclasses supply the web view to show
    protected WebView createWebView() {
        return null;
    }

    /** Utils */

    protected void setTitleAndUrl(String title, String url) {
        // Unlike onCreate, this shows urlText with the URL; headerText stays hidden.
        titleText.setVisibility(View.VISIBLE);
        if (null != urlText) {
            urlText.setVisibility(View.VISIBLE);
            urlText.setText(url);
        }
        if (null != headerText) {
            headerText.setVisibility(View.GONE);
        }
        titleText.setText(title);
    }

    protected int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    protected boolean shouldInterceptUrl(String url) {
        // The default is false, so every link is loaded in this WebView.
        return false;
    }

    @Override
    protected String getTagName() {
        return "WebViewActivity";
    }

    /** View click listener */

    @Override
    public void onClick(View v) {

        // Matches the three button ids; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.btnBack:
               webView.goBack();
                break;
            case R.id.btnForward:
                webView.goForward();
                break;
            case R.id.btnClose:
                finish();
                break;
        }
    }

    /** Playlist callbacks */

    @Override
    public void onItemAdded(int index, PlaylistItem item) {

    }

    @Override
    public void onAction(int index, PlaylistItem item) {

    }

    /** Private actions */

    private void updateNavigationButtons() {

        if (webView.canGoBack()) {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.web_view_left_button_selector));
        } else {
            backButton.setImageDrawable(getResources().getDrawable(R.drawable.header_icons_gray_left_back_btn_disable));
        }

        if (webView.canGoForward()) {
            forwardButton.setImageDrawable(getResources().getDrawable(R.drawable.web_view_right_button_selector));
        } else {
            forwardButton.setImageDrawable(getResources().getDrawable(R.drawable.header_icons_gray_right_back_btn_disable));
        }

        // Both buttons are shown if either direction is possible, and a direction that is not
        // possible keeps its gray disabled image.
        if (!webView.canGoBack() && !webView.canGoForward()) {
            hideNavigationButtons();
        } else {
            showNavigationButtons();
        }

        // Title and URL are refreshed from the WebView on each call, replacing the loading title
        // set in onCreate.
        setTitleAndUrl(webView.getTitle(), webView.getUrl());
    }

    @Override
    public void onBackPressed() {

        // Steps back through web history first and finishes only when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }

        finish();
    }

    private void showNavigationButtons() {
        backButton.setVisibility(View.VISIBLE);
        forwardButton.setVisibility(View.VISIBLE);
    }

    private void hideNavigationButtons() {
        backButton.setVisibility(View.GONE);
        forwardButton.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != rootLayout) {
            // Detaches the WebView and other children from the root layout after the base
            // teardown.
            rootLayout.removeAllViews();
        }
    }
    public class WebPageClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown at each page start and hidden again in onPageFinished.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Intercepted links are not loaded here; in both cases returning true stops the
            // WebView from handling the link itself.
            if (!shouldInterceptUrl(url)) {

                if (!pageLoaded) {
                    currentUrl = url;
                }
                // Loads through the webView field rather than the view argument.
                webView.loadUrl(url);
            }

            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After the first finish, later links no longer change currentUrl.
            pageLoaded = true;
            progressBar.setVisibility(View.GONE);
            updateNavigationButtons();

            // The script appends four line break elements to the end of the page body after each
            // load.
            String js = "javascript: " +
                    "document.body.appendChild(document.createElement(\"BR\")); " +
                    "document.body.appendChild(document.createElement(\"BR\"));" +
                    "document.body.appendChild(document.createElement(\"BR\"));" +
                    "document.body.appendChild(document.createElement(\"BR\"));";
            // Runs the script in the current page through a javascript: URL.
            view.loadUrl(js);
        }
    }

}
