// Stand-in for the Unity Ads SDK, which can't be had here: the SDK's web app, a WebView that
// initialize() opens on its local web app file.
package com.unity3d.ads.webview;

import android.content.Context;
import android.webkit.WebView;

import com.unity3d.ads.properties.SdkProperties;

public class WebViewApp {
    private static WebViewApp currentApp;
    private final WebView webView;

    private WebViewApp(Context context) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file://" + SdkProperties.getLocalWebViewFile());
    }

    public static void create(Context context) {
        currentApp = new WebViewApp(context);
    }

    public static WebViewApp getCurrentApp() {
        return currentApp;
    }

    public WebView getWebView() {
        return webView;
    }
}
