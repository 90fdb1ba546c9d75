// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
// The slot in a NativeAdView that an ad network fills with its image or video.
package com.aiming.mdt.sdk.ad.nativead;

import android.content.Context;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }
}
