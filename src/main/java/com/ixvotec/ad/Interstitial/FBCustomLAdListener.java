/*
 * Translates events from a Facebook Audience Network interstitial into the
 * com.google.ads.mediation listener held by an FBCustomLInterstitial. It reads outer.mListener at
 * each event rather than caching it, so it uses whatever listener the latest request stored.
 * Display maps to onPresentScreen, dismissal to onDismissScreen, load to onReceivedAd and error to
 * onFailedToReceiveAd, whose message is only logged. Clicks and impressions are ignored.
 */
package com.ixvotec.ad.Interstitial;

import com.ixvotec.ad.utils.CMLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FBCustomLAdListener implements InterstitialAdListener {

    final FBCustomLInterstitial outer;

    FBCustomLAdListener(FBCustomLInterstitial interstitial) {
        this.outer = interstitial;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (this.outer.mListener != null) {
            this.outer.mListener.onPresentScreen();
        }

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (this.outer.mListener != null) {
            this.outer.mListener.onDismissScreen();
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        CMLog.info("interstitial_FBCustomL", "onAdLoaded");
        if (this.outer.mListener != null) {
            this.outer.mListener.onReceivedAd();
        }

    }

    @Override
    public void onError(Ad ad, final AdError adError) {
        CMLog.info("interstitial_FBCustomL", "onError " + adError.getErrorMessage());
        if (this.outer.mListener != null) {
            this.outer.mListener.onFailedToReceiveAd();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
