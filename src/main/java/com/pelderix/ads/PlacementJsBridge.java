package com.pelderix.ads;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.aiming.mdt.sdk.AdtAds;
import com.unity3d.ads.webview.WebViewApp;

import org.json.JSONObject;

/**
 * Reads a Unity Ads placement's campaign from the Unity web app; the callback gets the campaign
 * object's JSON, or "null" when the placement has none.
 */
public class PlacementJsBridge {

    public static void fetchCampaign(final String placementId, final ValueCallback callback) {
        // WebView calls must run on the UI thread. The callback therefore always fires after
        // fetchCampaign has returned, never inside it.
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewApp app = WebViewApp.getCurrentApp();
                WebView webView = app == null ? null : app.getWebView();
                // If there is no web app or WebView, the callback is never invoked, so callers
                // must not wait on it.
                if (webView == null) {
                    Logger.logDebug("unity web app not ready");
                    return;
                }
                // JSONObject.quote turns the id into an escaped JS string literal, so quotes
                // inside it cannot break the script.
                webView.evaluateJavascript("window.webview && webview.getCampaign ? webview.getCampaign("
                        + JSONObject.quote(placementId) + ") : null", callback);
            }
        });
    }
}
