/*
 * Adapts the shared ad-chain loading flow to native ads: the overridden start, success, click and
 * error hooks cast each ad to BaseNativeAd and forward events to a NativeAdListener. Candidate ads
 * come from AdFactory, and load() records a placement event before loading. Once an ad has loaded,
 * getNativeViewEvent builds its view, and destroy() disposes the fallback ad and the listed ads.
 */
package com.pelderix.ads;

import android.content.Context;

import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.INativeViewEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;

import java.util.Iterator;
import java.util.List;

public class NativeAdLoader extends AdChainLoader implements INativeEvent {

    /**
     * May be null; every callback checks it first, so without a listener the ready, click and
     * failure events are dropped.
     */
    private NativeAdListener listener;

    @Override
    protected void onAdStart(AbstractAd ad) {
        startAd((BaseNativeAd) ad);
    }

    @Override
    protected void onAdSuccess(AbstractAd ad) {
        notifyReady((BaseNativeAd) ad);
    }

    @Override
    public void handleClick(AbstractAd ad) {
        notifyClick((BaseNativeAd) ad);
    }

    public NativeAdLoader(Context context, AdConfig2 config, NativeAdListener listener) {
        this.listener = listener;
        init(context, config, 1);
    }

    @Override
    protected List<BaseNativeAd> fetchAds(Context context, AdConfig2 config) {
        return AdFactory.getInstance().createAds(context, config, this);
    }

    @Override
    public void load() {
        // The "0","3" event is recorded before loadAds runs.
        PlacementSelector.reportPlacement(this.context, this.loadStats, "0", "3");
        loadAds();
    }

    @Override
    public INativeViewEvent getNativeViewEvent(Context context) {
        // Stays null on both failure paths, so the caller gets null while the listener gets the
        // failure code.
        INativeViewEvent view = null;
        // A null context gives code 2008 and a missing loaded ad gives 2007; neither path reports
        // or builds a view.
        if (context != null) {
            if (this.loadedAd != null) {
                ((BaseNativeAd) this.loadedAd).report(context, "getNativeAdview", 5, config.getIdString(), 1);
                view = ((BaseNativeAd) this.loadedAd).createNativeView(context);
                return view;
            }
            // No ad has been loaded yet
            if (this.listener != null) {
                this.listener.onADFail("2007");
            }
        } else {
            if (this.listener != null) {
                this.listener.onADFail("2008");
            }
        }
        return view;
    }

    @Override
    public void destroy() {
        // Disposes the fallback ad, then each non-null entry of adList; null entries are skipped.
        if (this.fallbackAd != null) {
            ((BaseNativeAd) this.fallbackAd).dispose();
        }
        if (this.adList != null) {
            Iterator<BaseNativeAd> it = this.adList.iterator();
            while (it.hasNext()) {
                BaseNativeAd ad = it.next();
                if (ad != null) {
                    ad.dispose();
                }
            }
        }
    }

    protected void startAd(BaseNativeAd ad) {
        if (ad != null) {
            // Only the fallback ad is reported
            if (ad == this.fallbackAd) {
                PlacementSelector.reportPlacement(this.context, this.loadStats, ad.getAdType(), "1");
            }
            // Every non-null ad starts loading, even one that is not the fallback and so goes
            // unreported.
            ad.loadAd();
        }
    }

    @Override
    protected void reportError(String errMsg) {
        if (this.listener != null) {
            this.listener.onADFail(errMsg);
        }
    }

    protected void notifyReady(BaseNativeAd ad) {
        PlacementSelector.reportPlacement(this.context, this.loadStats, "0", "4");
        if (this.listener != null) {
            // Missing ad info turns a successful load into failure 2013, though the "0","4" event
            // above has already been recorded.
            if (ad.getAdInfo() != null) {
                this.listener.onADReady(ad.getAdInfo());
            } else {
                this.listener.onADFail("2013");
            }
        }
    }

    public void notifyClick(BaseNativeAd ad) {
        if (this.listener != null) {
            // Uses the same guard as notifyReady: a click on an ad with no info is reported as
            // failure 2013 instead of a click.
            if (ad.getAdInfo() == null) {
                this.listener.onADFail("2013");
            } else {
                this.listener.onADClick(ad.getAdInfo());
            }
        }
    }
}
