// Stand-in for Facebook's Audience Network SDK, which can't be had here.
// No banner is served: a load answers on the main looper after a network's delay, loaded when the
// placement id is non-empty, else the no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private AdListener listener;
    private boolean destroyed;

    /**
     * This stub ignores adSize, unlike the real AdView, which sizes the banner by it.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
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
                listener.onLoggingImpression(this);
            }
        }, 300);
    }

    @Override
    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
