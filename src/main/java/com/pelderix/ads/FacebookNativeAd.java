/*
 * Wraps one Facebook native ad for the loader. loadAd posts creation and loading of the ad to the
 * UI thread, with this object as its listener. The Facebook callbacks then report back through
 * adCallback: a failure, a loaded AdInfo filled from the ad's text and icon, or a click that is
 * also passed to AdManager. dispose and createNativeView act on the NativeAd that the last load
 * created.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.bean.AdInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * Wraps a Facebook NativeAd and passes its load, error and click callbacks on to its loader.
 */
public class FacebookNativeAd extends BaseNativeAd implements AdListener {

    private NativeAd nativeAd;

    private Context context;
    private AdConfig2 adParams;
    private String placementId;

    public FacebookNativeAd(Context context, AdConfig2 adParams, String placementId, NativeAdLoader loader) {
        super(loader);
        this.context = context;
        this.adParams = adParams;
        this.placementId = placementId;
    }

    @Override
    public void loadAd() {
        // Clears the timedOut flag from the base class before each new load.
        timedOut.set(false);
        // The Facebook native ad has to be created and loaded on the UI thread
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // nativeAd stays null until this runnable runs, so a dispose or createNativeView
                // that comes first sees no ad.
                nativeAd = new NativeAd(context, placementId);
                nativeAd.setAdListener(FacebookNativeAd.this);
                nativeAd.loadAd();
            }
        });
    }

    @Override
    public String getAdType() {
        return "2";
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        String msg = "facebook status : " + adError.getErrorMessage();
        // Every Facebook error is reported with the same code, "2001". The Facebook message goes
        // only to the debug log.
        adCallback.onAdFailed(FacebookNativeAd.this, "2001");
        Logger.logDebug(msg);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A new AdInfo is built on each load. The icon URL is set only when the ad has an icon, so
        // it is left unset otherwise.
        adInfo = new AdInfo();
        adInfo.setDesc(nativeAd.getAdBody());
        adInfo.setType(2);
        if (nativeAd.getAdIcon() != null) {
            adInfo.setIconUrl(nativeAd.getAdIcon().getUrl());
        }
        adInfo.setCallToActionText(nativeAd.getAdCallToAction());
        adInfo.setTitle(nativeAd.getAdTitle());
        adCallback.onAdLoaded(this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        adCallback.onAdClicked(this);
        // The click is forwarded to the loader first, then recorded with AdManager under ad type
        // "2".
        AdManager.getInstance().handleEvent(context, "2", placementId, AdClickHandler.checkSlot(adParams, 2), 1, ad);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void dispose() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override
    public INativeViewEvent createNativeView(Context context) {
        // Destroys any view event from an earlier call, so each NativeAd has only one live
        // FacebookNativeEvent.
        if (nativeEvent != null) {
            nativeEvent.destroy();
        }
        nativeEvent = new FacebookNativeEvent(context, nativeAd);
        return nativeEvent;
    }
}
