/*
 * Loads a Facebook Audience Network interstitial for the com.google.ads.mediation custom-event
 * interstitial interface. requestInterstitialAd stores the listener, then creates the ad with s1
 * as its placement id, attaches an FBCustomBAdListener and loads it. showInterstitial only shows
 * an ad that reports loaded. destroy releases the ad when one exists.
 */
package com.ixvotec.ad.Interstitial;

import android.app.Activity;

import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

public class FBCustomBInterstitial implements CustomEventInterstitial {

    private static final String TAG = "interstitial_FBCustomB";
    private com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Package-private so FBCustomBAdListener can read it on every event; it stays null until the
     * first request.
     */
    CustomEventInterstitialListener mListener;


    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener
                                              customEventInterstitialListener, Activity activity, String s, String s1,
                                      MediationAdRequest mediationAdRequest, Object o) {
        mListener = customEventInterstitialListener;
        interstitialAd = new com.facebook.ads.InterstitialAd(activity, s1);
        interstitialAd.setAdListener(new FBCustomBAdListener(this));
        interstitialAd.loadAd();
    }

    @Override
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    public void destroy() {
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
    }
}
