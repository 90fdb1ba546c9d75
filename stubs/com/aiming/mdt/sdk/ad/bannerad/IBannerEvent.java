// Stand-in for the ad-mediation host SDK that loads com.pelderix.ads; it can't run here.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;

public interface IBannerEvent {
    void loadAndShow(Context context, int width, int height);

    void destroy();
}
