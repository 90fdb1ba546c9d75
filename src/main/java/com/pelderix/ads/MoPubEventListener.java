/*
 * Forwards MoPub banner callbacks to the owning MoPubBanner's listener and reports placement
 * events using that banner's params. Only load, failure and click reach the listener; expand and
 * collapse are just logged.
 */
package com.pelderix.ads;

import android.view.ViewGroup;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

class MoPubEventListener implements MoPubView.BannerAdListener {
    final MoPubBanner outer;
    final ViewGroup group;

    /**
     * Both values are read at callback time, so params set by later loadAndShow calls are seen;
     * group may be null.
     */
    MoPubEventListener(MoPubBanner outer, ViewGroup group) {
        this.outer = outer;
        this.group = group;
    }

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Logger.logDebug("MoPub-onBannerLoaded");

        if (outer.listener != null) {
            outer.listener.onADReady();
        }

        if (group != null) {
            // Both reports use the params from the last loadAndShow and are skipped when there is
            // no container to supply a Context.
            PlacementSelector.reportPlacement(group.getContext(), outer.params, "0", "4");

            PlacementSelector.reportPlacement(group.getContext(), outer.params, "8", "2");
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Logger.logDebug("MoPub-onBannerFailed:" + errorCode.toString());

        if (outer.listener != null) {
            // Every MoPub error maps to this one code; the specific error code goes only to the
            // log.
            outer.listener.onADFail("2001");
        }

        Logger.logDebug("MoPub failed :" + errorCode.toString());
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        Logger.logDebug("MoPub-onBannerClicked");

        if (outer.listener != null) {
            outer.listener.onADClick();
        }
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {
        Logger.logDebug("MoPub-onBannerExpanded");
    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {
        Logger.logDebug("MoPub-onBannerCollapsed");
    }
}
