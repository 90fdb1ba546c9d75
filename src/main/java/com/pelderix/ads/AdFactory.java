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

    /**
     * Created eagerly, and the one instance is shared by every caller.
     */
    private static final AdFactory instance = new AdFactory();

    public static AdFactory getInstance() {
        return instance;
    }

    /**
     * Makes the item for one drawn placement (null for the built-in ad), or null to pass it over.
     */
    private interface ItemMaker<T> {
        T make(AdPlacement placement, String network);
    }

    public List<BaseNativeAd> createAds(final Context context, final AdConfig2 config, final NativeAdLoader loader) {
        return build(context, config, new ItemMaker<BaseNativeAd>() {
            @Override
            public BaseNativeAd make(AdPlacement placement, String network) {
                // A null entry in the draw stands for the built-in ad.
                if (placement == null) {
                    return new NativeAdEvent(context, config, loader);
                } else if ("1".equals(network)) {
                    return new AdMobNativeLoader(context, config, placement.getFormat(), loader);
                } else if ("2".equals(network)) {
                    return new FacebookNativeAd(context, config, placement.getFormat(), loader);
                } else if ("8".equals(network)) {
                    return new MopubNativeAd(context, config, placement.getFormat(), loader);
                }
                // Unknown networks yield null, which build skips.
                return null;
            }
        });
    }

    public List<InterstitialAdapter> createAdList(final Context context, final AdConfig2 config, final InterstitialAdLoader interstitial) {
        return build(context, config, new ItemMaker<InterstitialAdapter>() {
            @Override
            public InterstitialAdapter make(AdPlacement placement, String network) {
                if (placement == null) {
                    return new CampaignInterstitial(config, interstitial);
                } else if ("1".equals(network)) {
                    return new AdmobInterstitial(context, config, placement.getFormat(), interstitial);
                } else if ("2".equals(network)) {
                    return new FacebookInterstitialAd(context, config, placement.getFormat(), interstitial);
                } else if ("8".equals(network) && context instanceof Activity) {
                    // MoPub's interstitial needs an activity.
                    return new MopubInterstitialAd((Activity) context, config, placement.getFormat(), interstitial);
                }
                // Also reached for MoPub when the context is not an Activity, so that placement is
                // dropped.
                return null;
            }
        });
    }

    /**
     * Interactive ads have only the built-in plugin, so network placements are passed over.
     */
    public List<PluginBase> createPlacementAds(Context context, final AdConfig2 config, final InteractiveAd host) {
        return build(context, config, new ItemMaker<PluginBase>() {
            @Override
            public PluginBase make(AdPlacement placement, String network) {
                // Only the built-in entry makes an item.
                return placement == null ? new CampaignInteractiveAd(config, host) : null;
            }
        });
    }

    private static <T extends AbstractAd> List<T> build(Context context, AdConfig2 config, ItemMaker<T> maker) {
        List<T> ads = new ArrayList<>();
        // A null draw gives an empty list, so callers never receive null.
        List<AdPlacement> draw = PlacementSelector.getPlacementsByWeight(context, config);
        if (draw == null) {
            return ads;
        }
        // The index is the draw position, not the count of kept items, so skipped entries leave
        // gaps. A draw of AdMob, an unknown network, then the built-in ad gives indexes 0 and 2.
        for (int i = 0; i < draw.size(); i++) {
            AdPlacement placement = draw.get(i);
            T ad = maker.make(placement, placement == null ? null : placement.getUrl());
            if (ad == null) {
                continue;
            }
            ad.setIndex(i);
            // The built-in ad gets no unit id.
            if (placement != null) {
                ad.setAdUnitId(placement.getFormat());
            }
            ads.add(ad);
        }
        return ads;
    }
}
