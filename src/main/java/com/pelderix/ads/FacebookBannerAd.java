package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

/**
 * Bridges a Facebook banner to IBannerEvent, as BannerAdapter does for AdMob, and is the banner's
 * own listener.
 */
public class FacebookBannerAd implements IBannerEvent, AdListener {
    private AdView adView;
    private AdConfig2 config;
    private String placementId;
    private BannerAdListener listener;
    private ViewGroup container;
    private PlacementInfo trackInfo = new PlacementInfo();

    public FacebookBannerAd(ViewGroup container, AdConfig2 config, String placementId, BannerAdListener listener) {
        this.container = container;
        this.config = config;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public void loadAndShow(Context context, int width, int height) {
        trackInfo.setPlacementId(config.getIdString());
        trackInfo.setWidth(width);
        trackInfo.setHeight(height);
        // The request is reported before any check, so a call with no container still counts as
        // reported.
        PlacementSelector.reportPlacement(context, trackInfo, "2", "1");
        // The AdView is built once and reused, so later calls only load again.
        if (adView == null) {
            if (container == null) {
                if (listener != null) {
                    listener.onADFail("2011");
                }
                return;
            }
            try {
                // A height of 90 or more takes the 90-high banner. Anything smaller, including 0,
                // takes the 50-high one.
                adView = new AdView(context, placementId, height >= 90 ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                adView.setAdListener(this);
                container.addView(adView);
                // Throws when the container is no RelativeLayout, which is reported as "2004".
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) adView.getLayoutParams();
                layout.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                // The half-built view is taken out, so the next call sets it up again.
                container.removeView(adView);
                adView = null;
                if (listener != null) {
                    listener.onADFail("2004");
                }
                return;
            }
        }
        // Every call loads again, even when a banner is already showing.
        adView.loadAd();
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if (listener != null) {
            listener.onADReady();
        }
        // container is non-null here, since adView only exists once it has been added to a
        // container. Every load sends two reports after onADReady: "0"/"4" then "2"/"2".
        PlacementSelector.reportPlacement(container.getContext(), trackInfo, "0", "4");
        PlacementSelector.reportPlacement(container.getContext(), trackInfo, "2", "2");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.logDebug("facebook banner failed:" + adError.getErrorMessage());
        if (listener != null) {
            // Every Facebook error maps to "2001". The message is only logged.
            listener.onADFail("2001");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (listener != null) {
            listener.onADClick();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
