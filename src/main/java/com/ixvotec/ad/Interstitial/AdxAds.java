/*
 * Wraps a Google Mobile Ads InterstitialAd behind the com.google.ads.mediation custom-event
 * interstitial interface so a mediation layer can drive it. requestInterstitialAd stores the
 * caller's listener, then builds and loads the ad, and the shared mAdListener relays the ad's
 * lifecycle events to that listener. showInterstitial displays the ad only after it reports
 * loaded, so request must run first. destroy drops the reference, after which show does nothing.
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

public class AdxAds implements CustomEventInterstitial {

    private InterstitialAd mInterstitial;
    private CustomEventInterstitialListener mCustomEventListener = null;
    private static String TAG = "interstitial_adx";

    /**
     * Each callback null-checks mCustomEventListener because only requestInterstitialAd sets it.
     * Close maps to onDismissScreen, failure to onFailedToReceiveAd, open to onPresentScreen and
     * load to onReceivedAd. The failure's error code is only logged, not passed to the listener.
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
                                      Activity activity, String label, String serverParameter, MediationAdRequest mediationAdRequest,
                                      Object customEventExtra) {
        mCustomEventListener = customEventInterstitialListener;
        mInterstitial = new InterstitialAd(activity);
        // serverParameter is the ad unit id, and the request is built with defaults, so
        // mediationAdRequest and customEventExtra are not passed on.
        mInterstitial.setAdUnitId(serverParameter);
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
