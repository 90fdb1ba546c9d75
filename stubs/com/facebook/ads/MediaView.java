// Stand-in for Facebook's Audience Network SDK, which can't be had here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    /**
     * The ad's media is never shown in this stub, unlike the real view, which fills itself from
     * the ad.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
