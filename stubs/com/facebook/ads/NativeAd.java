// Stand-in for Facebook's Audience Network SDK, which can't be had here.
// No ad is served: a load answers on the main looper after a network's delay, with a native ad
// titled by its placement id when that is non-empty, else the no-fill error. Registered views
// report clicks.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    private final String placementId;
    private final List<View> registeredViews = new ArrayList<>();
    private AdListener listener;
    private boolean destroyed;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (destroyed || listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, AdError.NO_FILL);
            } else {
                listener.onAdLoaded(this);
            }
        }, 300);
    }

    public String getAdTitle() {
        return placementId;
    }

    /**
     * Body, call to action and icon are fixed values here, unlike the real NativeAd, which returns
     * the loaded ad's own.
     */
    public String getAdBody() {
        return "";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return null;
    }

    public void registerViewForInteraction(View container, List<View> clickableViews) {
        for (View view : clickableViews) {
            registeredViews.add(view);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked(this);
                }
            });
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        destroyed = true;
    }

    public abstract static class Image {
        public abstract String getUrl();
    }
}
