/*
 * Wraps a Google Mobile Ads interstitial behind the InterstitialAdapter contract: the constructor
 * configures the ad with an AdmobInterstitialListener that reports back through the inherited
 * listener, load requests an ad on the UI thread, and show displays it only after isLoaded reports
 * true, otherwise reporting a failure code.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobInterstitial extends InterstitialAdapter {

    private InterstitialAd interstitialAd;

    public AdmobInterstitial(Context context, AdConfig2 adItem, String unitId,
                             InterstitialAdLoader listener) {
        super(listener);
        // The application context is used so the ad does not keep a reference to the passed
        // context, such as an Activity.
        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdmobInterstitialListener(this));
    }

    @Override
    public void load(Context context) {
        // Clearing the timeout flag first lets the listener's onAdLoaded report this new load; a
        // flag left true from an earlier load would suppress it.
        timedOut.set(false);
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != interstitialAd) {
                    Logger.logDebug("AdmobInterstitial start load");
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                } else {
                    listener.onAdFailed(AdmobInterstitial.this, "2014");
                }
            }
        });
    }

    @Override
    public boolean isLoaded() {
        if(interstitialAd != null){
            if(interstitialAd.isLoaded()){
                return true;
            }
        }
        return false;
    }

    @Override
    public void show(Context context) {
        if (isLoaded()) {
            try {
                interstitialAd.show();
            } catch (Throwable error) {
                listener.onAdFailed(this, "2005");
            }
        } else {
            listener.onAdFailed(this, "2007");
        }
    }

    @Override
    public void release() {

    }

    @Override
    public String getAdType() {
        return "1";
    }

}
