/*
 * Wraps a Google Mobile Ads InterstitialAd behind the com.google.ads.mediation custom-event
 * interstitial interface, following the same flow as AdxAds. requestInterstitialAd keeps the
 * listener, then creates, configures and loads the ad. mAdListener relays the ad's events to that
 * listener, and showInterstitial shows the ad only once it is loaded. destroy nulls the ad, so a
 * show after it, or before any request, is a no-op.
 */
package com.ixvotec.ad.Interstitial;

import android.app.Activity;

import com.ixvotec.ad.utils.CMLog;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdxBAds implements CustomEventInterstitial {

    private InterstitialAd mInterstitial;
    private CustomEventInterstitialListener mCustomEventListener = null;
    private static String TAG = "interstitial_adx";

    /**
     * Each callback tests mCustomEventListener because it stays null until a request. A load
     * failure reaches the listener as onFailedToReceiveAd with no code; the code is only logged.
     * Leaving the application is not forwarded.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            if (mCustomEventListener != null) {
                mCustomEventListener.onDismissScreen();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (mCustomEventListener != null) {
                mCustomEventListener.onFailedToReceiveAd();
            }
            CMLog.d(TAG, "onAdFailedToLoad ---" + errorCode);
        }

        @Override
        public void onAdLeftApplication() {

        }

        @Override
        public void onAdOpened() {
            if (mCustomEventListener != null) {
                mCustomEventListener.onPresentScreen();
            }
            CMLog.d(TAG, "onAdOpened ---");
        }

        @Override
        public void onAdLoaded() {
            CMLog.d(TAG, "onAdLoaded ---");
            if (mCustomEventListener != null) {
                mCustomEventListener.onReceivedAd();
            }
        }

    };

    @Override
    public void requestInterstitialAd(CustomEventInterstitialListener customEventInterstitialListener,
                                      Activity activity, String s, String s1, MediationAdRequest mediationAdRequest,
                                      Object o) {
        mCustomEventListener = customEventInterstitialListener;
        mInterstitial = new InterstitialAd(activity);
        // s1, in the server-parameter position, becomes the ad unit id; s, mediationAdRequest and
        // o play no part in the load.
        mInterstitial.setAdUnitId(s1);
        mInterstitial.setAdListener(mAdListener);
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void showInterstitial() {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    @Override
    public void destroy() {
        mInterstitial = null;
    }

}
