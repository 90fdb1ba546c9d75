// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
// The host's full-screen page for an interactive ad: shows the "adurl" extra in a WebView.
package com.aiming.mdt.sdk.ad.interactivead;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class InteractiveActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("adurl"));
    }
}
