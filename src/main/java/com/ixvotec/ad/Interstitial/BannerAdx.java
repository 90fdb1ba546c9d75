/*
 * Serves a Google Mobile Ads AdView as a banner through the com.google.android.gms.ads.mediation
 * custom-event banner interface. requestBannerAd builds the view with the requested size and ad
 * unit, attaches an AdmobBannerListener and loads it. That inner listener relays each outcome to
 * the mediation listener and, on success, hands over the same AdView that loaded. onDestroy
 * releases the view if a request created one, while onPause and onResume do nothing.
 */
package com.ixvotec.ad.Interstitial;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class BannerAdx implements CustomEventBanner {

    public AdView BannerAdView;

    @Override
    public void requestBannerAd(Context context, CustomEventBannerListener customEventBannerListener, String s,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle bundle) {
        BannerAdView = new AdView(context);
        BannerAdView.setAdSize(adSize);
        BannerAdView.setAdUnitId(s);
        // The listener keeps its own reference to this AdView, so onAdLoaded reports the view
        // created here even if a later request replaces BannerAdView.
        BannerAdView.setAdListener(new AdmobBannerListener(customEventBannerListener, BannerAdView));
        BannerAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        if (BannerAdView != null) {
            BannerAdView.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Each override calls super first, then forwards the same event to mBannerListener. Load
     * results are also written to the error log under the tag Ads.
     */
    public class AdmobBannerListener extends AdListener {
        private CustomEventBannerListener mBannerListener;
        private AdView mBannerAdView;

        public AdmobBannerListener(CustomEventBannerListener customerBannerListener, AdView adView) {
            super();
            mBannerListener = customerBannerListener;
            mBannerAdView = adView;
        }

        @Override
        public void onAdFailedToLoad(int i) {
            super.onAdFailedToLoad(i);
            Log.e("Ads", "CustomEventBanner Failed To Load:" + i);
            mBannerListener.onAdFailedToLoad(i);
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            Log.e("Ads", "CustomEventBanner Load Successfully");
            mBannerListener.onAdLoaded(mBannerAdView);
        }

        @Override
        public void onAdLeftApplication() {
            super.onAdLeftApplication();
            mBannerListener.onAdLeftApplication();
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
            mBannerListener.onAdOpened();
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            mBannerListener.onAdClosed();
        }
    }

}
