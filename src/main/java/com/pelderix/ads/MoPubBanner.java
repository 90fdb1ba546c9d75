/*
 * Wraps a MoPub banner behind IBannerEvent: loadAndShow records and reports the placement, builds
 * one MoPubView inside the container on first use, sizes it, and starts a load. Load results come
 * back through MoPubEventListener, which reads this object's params and listener. Setup problems
 * reach the listener as fixed string codes.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.aiming.mdt.sdk.util.DeviceStatus;
import com.mopub.mobileads.MoPubView;

public class MoPubBanner implements IBannerEvent {
    private MoPubView mopubView;
    private AdConfig2 config;
    private ViewGroup container;
    private MoPubView.BannerAdListener mopubListener;

    /**
     * Refilled on every loadAndShow and read by the event listener when a banner loads, so it
     * reflects the latest requested size.
     */
    PlacementInfo params = new PlacementInfo();
    BannerAdListener listener;

    private String adUnitId;

    public MoPubBanner(ViewGroup container, AdConfig2 config, String adUnitId, BannerAdListener listener) {
        this.listener = listener;
        this.adUnitId = adUnitId;
        this.config = config;
        this.container = container;
        // Built once here and attached to the view when it is created.
        this.mopubListener = new MoPubEventListener(this, container);
    }

    @Override
    public void loadAndShow(Context context, int adWidth, int adHeight) {
        params.setPlacementId(config.getIdString());
        params.setHeight(adHeight);
        params.setWidth(adWidth);
        PlacementSelector.reportPlacement(context, params, "8", "1");

        // The view is built only on the first call or after a failed build; later calls reuse it
        // and only reload.
        if (mopubView == null) {
            if (container == null) {
                if (listener != null) {
                    listener.onADFail("2011");
                }
                return;
            }
            try {
                mopubView = new MoPubView(container.getContext());
                mopubView.setAdUnitId(adUnitId);
                mopubView.setBannerAdListener(mopubListener);
                container.addView(mopubView);
                // The cast requires the container to be a RelativeLayout; any other parent throws
                // and lands in the catch below. A width of -1 is MATCH_PARENT.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mopubView.getLayoutParams();
                layoutParams.width = -1;
                int width = container.getWidth();
                // Container not measured yet: fall back to the screen width
                if (width == 0) {
                    width = DeviceStatus.getDisplayMetrics(container.getContext()).widthPixels;
                }
                // Keep the requested aspect ratio at the available width
                layoutParams.height = width * adHeight / adWidth;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            } catch (Exception e) {
                // The half-built view is taken out, so the next call sets it up again.
                container.removeView(mopubView);
                mopubView = null;
                if (listener != null) {
                    listener.onADFail("2004");
                }
                return;
            }
        }

        if (mopubView == null) {
            if (listener != null) {
                listener.onADFail("2012");
            }
        } else {
            mopubView.loadAd();
        }
    }

    @Override
    public void destroy() {
        if (mopubView != null) {
            mopubView.destroy();
        }
    }
}
