/*
 * Wraps a Facebook Audience Network interstitial behind InterstitialAdapter and turns the
 * network's callbacks into calls on the inherited listener. The constructor creates the network ad
 * and registers the callbacks. load clears timedOut and starts the request on the UI thread. show
 * plays the ad only after a loaded check, and release destroys the network ad.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.AdtAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialAd extends InterstitialAdapter {
    private InterstitialAd interstitialAd;

    public FacebookInterstitialAd(Context context, AdConfig2 config, String placementId, InterstitialAdLoader interstitial) {
        super(interstitial);
        interstitialAd = new InterstitialAd(context.getApplicationContext(), placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // A successful load is reported only while timedOut is still false. load resets
                // the flag before each request, so a result that arrives after the flag is set is
                // dropped.
                if (!timedOut.get()) {
                    listener.onAdLoaded(FacebookInterstitialAd.this);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal becomes a close event; the display and impression callbacks do
                // nothing.
                listener.handleCloseEvent();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Logger.logDebug("Facebook adError:" + adError.getErrorMessage());
                // Every network error is reported as the single code 2001, and its message goes
                // only to the debug log.
                listener.onAdFailed(FacebookInterstitialAd.this, "2001");
            }

            @Override
            public void onAdClicked(Ad ad) {
                listener.onAdClicked(FacebookInterstitialAd.this);
                if (ad instanceof InterstitialAd) {
                    // AdManager receives the event only when the clicked ad is an InterstitialAd;
                    // onAdClicked runs for every click.
                    AdManager.getInstance().handleEvent(context, "2", placementId, AdClickHandler.checkSlot(config, 2), 2, ad);
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    @Override
    public String getAdType() {
        return "2";
    }

    @Override
    public void load(final Context context) {
        // The flag is cleared before the request so that onAdLoaded can report this attempt.
        timedOut.set(false);
        AdtAds.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    Logger.logDebug("FacebookInterstitial start load");
                    interstitialAd.loadAd();
                } else {
                    listener.onAdFailed(FacebookInterstitialAd.this, "2014");
                }
            }
        });
    }

    @Override
    public void show(Context context) {
        // The network's show runs only once isLoaded reports a loaded ad; otherwise 2007 is reported
        // and nothing is shown.
        if (!isLoaded()) {
            listener.onAdFailed(this, "2007");
        } else {
            try {
                interstitialAd.show();
            } catch (Throwable e) {
                // Any Throwable from the network's show, errors included, is reported as 2005 and
                // does not propagate.
                listener.onAdFailed(this, "2005");
            }
        }
    }

    @Override
    public boolean isLoaded() {
        // Loaded requires both an existing ad object and the network's own loaded flag.
        return interstitialAd != null && interstitialAd.isAdLoaded();
    }

    @Override
    public void release() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
