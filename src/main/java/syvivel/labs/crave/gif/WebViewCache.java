/*
 * Keeps pre-built WebViews keyed by URL, each created on a MutableContextWrapper around the
 * application context. getWebView rebases the wrapper onto a caller's context, and releaseContext
 * points it back at the application context. Both require an earlier preload of the same URL,
 * because they dereference the stored wrapper. Views are created with JavaScript, DOM storage,
 * file access and script-opened windows enabled.
 */
package syvivel.labs.crave.gif;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import syvivel.labs.crave.CraveApplication;

/**
 * Caches web views. Useful for slow loading pages
 */
public class WebViewCache {

    /**
     * These static maps hold views for the life of the process, since no method removes entries.
     */
    private static Map<String, WebView> webViews = new HashMap<>();
    private static Map<String, MutableContextWrapper> wrappers = new HashMap<>();

    public static void preload(String url){
        MutableContextWrapper mutableContextWrapper = new MutableContextWrapper(CraveApplication.getAppContext());
        WebView webView = new WebView(mutableContextWrapper);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // With a null or empty URL, the view is still built and stored, but no page is loaded.
        if (!TextUtils.isEmpty(url)){
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(url);
        }
        // Preloading the same URL again replaces both stored entries.
        wrappers.put(url, mutableContextWrapper);
        webViews.put(url, webView);
    }

    public static WebView getWebView(String url, Context ctx){
        MutableContextWrapper wrapper = wrappers.get(url);
        // Rebasing the shared wrapper gives the cached view the caller's context without creating
        // it again.
        wrapper.setBaseContext(ctx);
        return webViews.get(url);
    }

    public static void releaseContext(String url){
        MutableContextWrapper wrapper = wrappers.get(url);
        wrapper.setBaseContext(CraveApplication.getAppContext());
    }

}
