// Stand-in for the AdMob SDK (Google Mobile Ads), which can't be had here. No ad is served: a load
// answers on the main looper, loaded when the ad unit id is non-empty, else the invalid-request
// error, after a network's delay; show() of a loaded ad plays opened, then closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {
    static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";
    static final long LOAD_MILLIS = 300;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private String adUnitId;
    private boolean loading;
    private boolean loaded;
    private String adapterClassName;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    /**
     * The SDK throws when no ad unit id is set. This stub reports the invalid-request error
     * instead.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial " + adUnitId + " " + request);
        loading = true;
        handler.postDelayed(() -> {
            loading = false;
            loaded = !TextUtils.isEmpty(adUnitId);
            if (loaded) {
                adapterClassName = ADAPTER;
            }
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            }
        }, LOAD_MILLIS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    public String getMediationAdapterClassName() {
        return adapterClassName;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
                adListener.onAdImpression();
                adListener.onAdClosed();
            }
        });
    }
}
