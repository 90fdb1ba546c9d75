package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a chain's items from the weighted draw of the placement config: the null key is the
 * built-in ad, "1" AdMob, "2" Facebook and "8" MoPub, with the placement's format as the unit id.
 * Each item's index is its place in the draw, so a lower index ranks higher.
 */
public class AdFactory {

    private static final AdFactory instance = new AdFactory();

    public static AdFactory getInstance() {
        return instance;
    }

    public List<BaseNativeAd> createAds(Context context, AdConfig2 config, NativeAdLoader loader) {
        List<BaseNativeAd> ads = new ArrayList<>();
        List<AdPlacement> draw = draw(context, config);
        for (int i = 0; i < draw.size(); i++) {
            AdPlacement placement = draw.get(i);
            BaseNativeAd ad = null;
            if (placement == null) {
                ad = new NativeAdEvent(context, config, loader);
            } else if ("1".equals(placement.getUrl())) {
                ad = new AdMobNativeLoader(context, config, placement.getFormat(), loader);
            } else if ("2".equals(placement.getUrl())) {
                ad = new FacebookNativeAd(context, config, placement.getFormat(), loader);
            } else if ("8".equals(placement.getUrl())) {
                ad = new NativeAdLoader2(context, config, placement.getFormat(), loader);
            }
            add(ads, ad, i, placement);
        }
        return ads;
    }

    public List<InterstitialAdapter> createAdList(Context context, AdConfig2 config, InterstitialAd3 interstitial) {
        List<InterstitialAdapter> ads = new ArrayList<>();
        List<AdPlacement> draw = draw(context, config);
        for (int i = 0; i < draw.size(); i++) {
            AdPlacement placement = draw.get(i);
            InterstitialAdapter ad = null;
            if (placement == null) {
                ad = new CampaignInterstitial(config, interstitial);
            } else if ("1".equals(placement.getUrl())) {
                ad = new AdmobInterstitial(context, config, placement.getFormat(), interstitial);
            } else if ("2".equals(placement.getUrl())) {
                ad = new FacebookInterstitialAd(context, config, placement.getFormat(), interstitial);
            } else if ("8".equals(placement.getUrl()) && context instanceof Activity) {
                // MoPub's interstitial needs an activity.
                ad = new MopubInterstitialAd((Activity) context, config, placement.getFormat(), interstitial);
            }
            add(ads, ad, i, placement);
        }
        return ads;
    }

    /**
     * Interactive ads have only the built-in plugin, so network placements are passed over.
     */
    public List<PluginBase> createPlacementAds(Context context, AdConfig2 config, InteractiveAd host) {
        List<PluginBase> ads = new ArrayList<>();
        List<AdPlacement> draw = draw(context, config);
        for (int i = 0; i < draw.size(); i++) {
            if (draw.get(i) == null) {
                add(ads, new InteractiveAd2(config, host), i, null);
            }
        }
        return ads;
    }

    private static List<AdPlacement> draw(Context context, AdConfig2 config) {
        List<AdPlacement> draw = PlacementSelector.getPlacementsByWeight(context, config);
        return draw == null ? new ArrayList<AdPlacement>() : draw;
    }

    private static <T extends AbstractAd> void add(List<T> ads, T ad, int index, AdPlacement placement) {
        if (ad == null) {
            return;
        }
        ad.setIndex(index);
        if (placement != null) {
            ad.setAdUnitId(placement.getFormat());
        }
        ads.add(ad);
    }
}
