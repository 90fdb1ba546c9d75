/*
 * Loads one AdMob unified native ad and reports the outcome through the adCallback inherited from
 * BaseNativeAd. loadAd registers this object as the loaded-ad listener. Success arrives in
 * onUnifiedNativeAdLoaded, which keeps the ad and copies its fields into adInfo. createNativeView
 * wraps that stored ad in a view, and dispose destroys both.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class AdMobNativeLoader extends BaseNativeAd implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener{

    private AdConfig2 slot;
    private Context context;
    private UnifiedNativeAd nativeAd;
    private String adUnitId2;

    public AdMobNativeLoader(Context context, AdConfig2 slot, String adUnitId, NativeAdLoader adLoader){
        super(adLoader);
        this.slot = slot;
        this.context = context;
        this.adUnitId2 = adUnitId;
    }

    @Override
    public String getAdType() {
        return "1";
    }

    @Override
    public void loadAd() {
        // Clears the inherited timedOut flag at the start of every attempt.
        timedOut.set(false);
        // Without a context no request is built, and the failure is reported straight away.
        if (context == null) {
            adCallback.onAdFailed(this, "2008");
        } else {

                // Builds the loader on the application context and asks for a single image per ad.
                AdLoader adLoader = (new AdLoader.Builder(context.getApplicationContext(), adUnitId2)).forUnifiedNativeAd(this).withNativeAdOptions((new NativeAdOptions.Builder()).setRequestMultipleImages(false).build()).withAdListener(new AdListener() {

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The raw AdMob error code goes only to the debug log; the callback always
                        // gets the fixed code.
                        String message = "admob status:" + i;
                        adCallback.onAdFailed(AdMobNativeLoader.this, "2001");
                        Logger.logDebug(message);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                        // An ad opening is reported to the callback as a click.
                        adCallback.onAdClicked(AdMobNativeLoader.this);
                    }
                }).build();
                adLoader.loadAd((new AdRequest.Builder()).build());
        }
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        // Destroys any earlier view first, so this loader holds at most one view.
        if (this.nativeEvent != null) {
            this.nativeEvent.destroy();
        }
        UnifiedNativeAdView view = new UnifiedNativeAdView(context);
        this.nativeEvent = new AdmobNativeAdView(context, nativeAd, view);
        return this.nativeEvent;
    }

    @Override
    public void dispose() {
        if (this.nativeEvent != null) {
            this.nativeEvent.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
            // adInfo is cleared only when an ad had been loaded.
            adInfo = null;
        }
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        this.nativeAd = unifiedNativeAd;
        adInfo = new AdInfo();
        adInfo.setType(1);
        adInfo.setTitle(unifiedNativeAd.getHeadline());
        // The icon is optional; without one, iconUrl stays unset.
        if (nativeAd.getIcon() != null) {
            adInfo.setIconUrl(nativeAd.getIcon().getUri().toString());
        }
        adInfo.setDesc(nativeAd.getBody());
        adInfo.setCallToActionText(nativeAd.getCallToAction());
        // Called only after adInfo is filled, so the callback can read it.
        adCallback.onAdLoaded(this);
    }
}
