/*
 * Wraps a Google Mobile Ads InterstitialAd behind the com.google.android.gms.ads.mediation
 * custom-event interstitial interface. requestInterstitialAd saves the listener, creates the ad
 * from the given Context and starts loading. mAdListener then forwards close, failure with its
 * error code, leaving the application, open and load to that listener. showInterstitial shows only
 * a loaded ad, and onDestroy clears the reference so later show calls do nothing. onPause and
 * onResume take no action.
 */
package com.ixvotec.ad.Interstitial;

import android.content.Context;
import android.os.Bundle;

import com.ixvotec.ad.utils.CMLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class AdxAdsNew implements CustomEventInterstitial {

    private InterstitialAd mInterstitial;
    private CustomEventInterstitialListener mCustomEventListener = null;
    private static String TAG = "interstitial_adx";

    /**
     * Events can reach the listener only after requestInterstitialAd has stored it, hence each
     * null check. A load failure's error code goes both to the listener and to the debug log.
     */
    private AdListener mAdListener = new AdListener() {
        @Override
        public void onAdClosed() {
            if (mCustomEventListener != null) {
                mCustomEventListener.onAdClosed();
            }
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            if (mCustomEventListener != null) {
                mCustomEventListener.onAdFailedToLoad(errorCode);
            }
            CMLog.d(TAG, "onAdFailedToLoad ---" + errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            if (mCustomEventListener != null) {
                mCustomEventListener.onAdLeftApplication();
            }
            CMLog.d(TAG, "onAdLeftApplication ---");
        }

        @Override
        public void onAdOpened() {
            if (mCustomEventListener != null) {
                mCustomEventListener.onAdOpened();
            }
            CMLog.d(TAG, "onAdOpened ---");
        }

        @Override
        public void onAdLoaded() {
            CMLog.d(TAG, "onAdLoaded ---");
            if (mCustomEventListener != null) {
                mCustomEventListener.onAdLoaded();
            }
        }

    };

    @Override
    public void showInterstitial() {
        if (mInterstitial != null && mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    @Override
    public void onDestroy() {
        mInterstitial = null;
    }

    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String s, MediationAdRequest mediationAdRequest, Bundle bundle) {
        mCustomEventListener = listener;
        mInterstitial = new InterstitialAd(context);
        // The string s is used as the ad unit id and a default AdRequest is sent, so
        // mediationAdRequest and bundle do not affect the load.
        mInterstitial.setAdUnitId(s);
        mInterstitial.setAdListener(mAdListener);
        mInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
