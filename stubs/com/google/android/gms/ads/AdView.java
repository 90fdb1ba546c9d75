// Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here. No banner is served: a
// load answers on the main looper, loaded when the ad unit id is non-empty, else the
// invalid-request error, after a network's delay.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        // Only the size is checked here. The SDK also requires the ad unit id before loading.
        if (adSize == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        Log.i("Ads", "banner " + adUnitId + " " + request);
        handler.postDelayed(() -> {
            if (adListener == null || destroyed) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            } else {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
        }, InterstitialAd.LOAD_MILLIS);
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
