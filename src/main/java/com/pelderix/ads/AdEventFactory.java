/*
 * Builds ad event objects for banner, native, interstitial, video and interactive ads. The banner,
 * native, interstitial and interactive methods first look up the placement's config through
 * PlacementSelector. When no config exists, they pass "2003" to the listener's onADFail and return
 * null, so callers must check for null. Banners also pick one weighted placement and route it to
 * an adapter class, falling back to BannerView. Video takes no placement and hands back one shared
 * VideoAdManager.
 */
package com.pelderix.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.ad.interactivead.IInteractiveEvent;
import com.aiming.mdt.sdk.ad.interactivead.InteractiveAdListener;
import com.aiming.mdt.sdk.ad.interstitialAd.IInterstitialEvent;
import com.aiming.mdt.sdk.ad.interstitialAd.InterstitialAdListener;
import com.aiming.mdt.sdk.ad.nativead.INativeEvent;
import com.aiming.mdt.sdk.ad.nativead.NativeAdListener;
import com.aiming.mdt.sdk.ad.videoad.VideoAdListener;
import com.aiming.mdt.sdk.ad.videoad.event.IVideoEvent;

public class AdEventFactory {

    /**
     * Created eagerly when the class loads, so getInstance never returns null. The factory holds
     * no other state.
     */
    private static final AdEventFactory instance = new AdEventFactory();

    public static AdEventFactory getInstance() {
        return instance;
    }


    /**
     * The container must be non-null because the Context is read from it. Null is returned only
     * when the placement has no config; every other path returns an event.
     */
    public IBannerEvent createBannerEvent(final ViewGroup container, String placement, final BannerAdListener listener) {
        Context context = container.getContext();
        final AdConfig2 placementConfig = PlacementSelector.getPlacementConfig(context, placement);
        if (placementConfig == null) {
            listener.onADFail("2003");
            return null;
        }
        // A null pick is allowed and skips adapter routing, which leads straight to the BannerView
        // fallback.
        AdPlacement adPlacement = PlacementSelector.pickPlacementByWeight(context, placementConfig);
        if (adPlacement != null) {
            String url = adPlacement.getUrl();
            Logger.logDebug(String.format("mplacement name : %s", url));
            // Map the placement's network id to a mediation adapter
            int adapterType = -1;
            // The hash picks a case and equals confirms the exact string. For example, "2" hashes
            // to 50, passes equals and gives adapterType 1, while a value such as "3" leaves
            // adapterType at -1. The url must be non-null here or hashCode throws.
            switch (url.hashCode()) {
                case 49:
                    if (url.equals("1")) {
                        adapterType = 0;
                    }
                    break;
                case 50:
                    if (url.equals("2")) {
                        adapterType = 1;
                    }
                    break;
                case 56:
                    if (url.equals("8")) {
                        adapterType = 2;
                    }
                    break;
                default:
                    break;
            }
            // Each adapter is built only if AdEventConfig.isAdapterAvailable(url) is true.
            // Otherwise the break leaves the switch and the code continues to the BannerView
            // fallback.
            switch (adapterType) {
                case 0:
                    if (AdEventConfig.isAdapterAvailable(url)) {
                        return new BannerAdapter(container, placementConfig, adPlacement.getFormat(), listener);
                    }
                    break;
                case 1:
                    if (AdEventConfig.isAdapterAvailable(url)) {
                        return new FacebookBannerAd(container, placementConfig, adPlacement.getFormat(), listener);
                    }
                    break;
                case 2:
                    if (AdEventConfig.isAdapterAvailable(url)) {
                        return new MoPubBanner(container, placementConfig, adPlacement.getFormat(), listener);
                    }
                    break;
                default:
                    break;
            }
        }
        // No usable mediation adapter: fall back to the built-in banner
        Logger.logDebug("mplacement name : adtiming");
        // Reached when no placement was picked, the url matched no case, or the matching adapter
        // was unavailable.
        return new BannerView(container, placementConfig, listener);
    }

    public INativeEvent createNativeEvent(Context context, String str, NativeAdListener nativeAdListener) {
        AdConfig2 placementConfig = PlacementSelector.getPlacementConfig(context, str);
        if (placementConfig == null) {
            nativeAdListener.onADFail("2003");
            return null;
        }
        return new NativeAdLoader(context, placementConfig, nativeAdListener);
    }

    /**
     * Same config check as the other methods, written with the success branch first.
     */
    public IInterstitialEvent createInterstitialEvent(Context context, String placement, InterstitialAdListener interstitialAdListener) {
        AdConfig2 placementConfig = PlacementSelector.getPlacementConfig(context, placement);
        if (placementConfig != null) {
            return new InterstitialAdLoader(context, placementConfig, interstitialAdListener);
        }
        interstitialAdListener.onADFail("2003");
        return null;
    }

    public IVideoEvent createVideoEvent(Activity activity, VideoAdListener videoAdListener) {
        // The activity argument is not used. The listener is set on the shared manager, so each
        // call replaces the listener from any earlier call.
        VideoAdManager instance = VideoAdManager.getInstance();
        instance.setListener(videoAdListener);
        return instance;
    }

    public IInteractiveEvent createInteractiveEvent(Context context, String placement, InteractiveAdListener interactiveAdListener) {
        AdConfig2 placementConfig = PlacementSelector.getPlacementConfig(context, placement);
        if (placementConfig == null) {
            interactiveAdListener.onADFail("2003");
            return null;
        }
        return new InteractiveAd(context, placementConfig, interactiveAdListener);
    }
}
