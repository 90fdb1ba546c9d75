// Stand-in for the MoPub SDK, which can't be had here.
// A loaded native ad: prepare() makes the call-to-action view of its renderer report clicks;
// renderAdView() writes the call to action into it.
package com.mopub.nativeads;

import android.view.View;
import android.widget.TextView;

public class NativeAd {
    private final StaticNativeAd baseNativeAd;
    private final ViewBinder viewBinder;
    private MoPubNativeEventListener listener;

    NativeAd(StaticNativeAd baseNativeAd, ViewBinder viewBinder) {
        this.baseNativeAd = baseNativeAd;
        this.viewBinder = viewBinder;
    }

    public StaticNativeAd getBaseNativeAd() {
        return baseNativeAd;
    }

    public void setMoPubNativeEventListener(MoPubNativeEventListener eventListener) {
        listener = eventListener;
    }

    public void prepare(View view) {
        View callToAction = view.findViewById(viewBinder.callToActionId);
        if (callToAction != null) {
            callToAction.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(v);
                }
            });
        }
        // The impression fires at once here. MoPub waits until the view has been on screen.
        if (listener != null) {
            listener.onImpression(view);
        }
    }

    public void renderAdView(View view) {
        View callToAction = view.findViewById(viewBinder.callToActionId);
        if (callToAction instanceof TextView) {
            ((TextView) callToAction).setText(baseNativeAd.getCallToAction());
        }
    }

    public void destroy() {
        listener = null;
    }

    public interface MoPubNativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
